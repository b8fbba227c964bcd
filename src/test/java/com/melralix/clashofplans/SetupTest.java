/*
 * Walks the three-step setup: barracks and spell factories, then army camps, then troop and spell
 * levels. Each step is a screen that shows a dialog on opening, and the helpers dismiss it with
 * OK. firstSetupScreen depends on the launcher forwarding to the first screen when nothing is
 * stored. saveAndProceed picks levels, saves, and follows the next started screen, and setUp
 * chains all three to reach the main screen. The tests check the main screen's totals and enabled
 * buttons, how saved levels are moved up and reloaded, and that a setup without a barracks or army
 * camp is refused.
 */
package com.melralix.clashofplans;

import static com.melralix.clashofplans.AppHost.choose;
import static com.melralix.clashofplans.AppHost.dialogText;
import static com.melralix.clashofplans.AppHost.next;
import static com.melralix.clashofplans.AppHost.pick;
import static com.melralix.clashofplans.AppHost.pickerMax;
import static com.melralix.clashofplans.AppHost.press;
import static com.melralix.clashofplans.AppHost.tap;
import static com.melralix.clashofplans.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SetupTest {

    private static final int OK = DialogInterface.BUTTON_POSITIVE;

    /** Fresh install: the launcher hands over to the first setup screen; its dialog is answered. */
    static Activity firstSetupScreen() {
        // With no saved setup in this test's storage, MainActivity starts the barracks screen
        // instead of the plan, and next follows that start.
        Activity barracks = next(Robolectric.buildActivity(MainActivity.class).setup().get());
        press(OK);
        return barracks;
    }

    /** Sets the levels of one setup screen, building by building, and saves them. */
    static Activity saveAndProceed(Activity screen, int... idThenLevel) {
        choose(screen, idThenLevel);
        tap(screen, R.id.SaveAndProceed);
        Activity following = next(screen);
        // Only setup screens open with a dialog to answer. The main screen at the end of setup
        // gets no press, and neither does a null result when nothing was started.
        if (following != null && !(following instanceof MainActivity)) {
            press(OK);
        }
        return following;
    }

    /** Goes through the whole setup with these levels and returns the main screen it ends on. */
    static MainActivity setUp(int[] buildings, int[] camps, int... troops) {
        Activity camp = saveAndProceed(firstSetupScreen(), buildings);
        Activity troop = saveAndProceed(camp, camps);
        return (MainActivity) saveAndProceed(troop, troops);
    }

    @Test
    public void levelsChosenInSetupDriveTheMainScreen() {
        MainActivity main = setUp(
                new int[] {R.id.barracks1, 10, R.id.barracks2, 8, R.id.darkBarracks1, 5,
                        R.id.spellfactory, 3, R.id.de_spellfactory, 1},
                new int[] {R.id.armyCamp1, 6, R.id.armyCamp2, 5},
                R.id.barbarian, 4, R.id.witch, 2);

        // Levels 10 and 8 give 130 barracks slots. Level 10 gives 75 (as in MainScreenTest), so
        // level 8 gives 55.
        assertEquals("Barracks Slots: 130", text(main, R.id.BarracksSlotsRemaining));
        assertEquals("D. Barracks Slots: 80", text(main, R.id.DarkBarracksSlotsRemaining));
        // Camps at levels 6 and 5 total 95, and with nothing planned yet all of it remains.
        assertEquals("Army Remaining: (95/95)", text(main, R.id.TroopsRemainingTV));
        assertEquals("Spells Remaining: (7/7)", text(main, R.id.SpellsRemaining));
        assertTrue(main.findViewById(R.id.witch).isEnabled());
        assertTrue(main.findViewById(R.id.spell_poison).isEnabled());
        // With these levels the baby dragon is greyed out and shows UNAVAILABLE instead of a
        // count.
        assertTrue(!main.findViewById(R.id.babyDragon).isEnabled());
        assertEquals("UNAVAILABLE", text(main, R.id.babyDragonCount));

        tap(main, R.id.barbarian);
        pick(10);
        tap(main, R.id.witch);
        pick(2);
        // The costs follow the levels from the third screen: ten level 4 barbarians cost 1,000
        // elixir, and two level 2 witches cost 700 dark elixir.
        assertEquals("Elixir Cost: 1,000", text(main, R.id.ElixerCost));
        assertEquals("D. Elixir Cost: 700", text(main, R.id.DarkElixerCost));
    }

    @Test
    public void saveAndProceedRefusesASetupWithoutBarracksOrArmyCamp() {
        Activity barracks = firstSetupScreen();
        tap(barracks, R.id.barracks1);
        // A dark barracks alone is not enough: with the first barracks at 0, the save is refused.
        pick(0);
        tap(barracks, R.id.darkBarracks1);
        pick(3);
        tap(barracks, R.id.SaveAndProceed);
        assertEquals("You must have at least one barracks.", dialogText());
        // The refused save started no activity.
        assertNull(shadowOf(barracks).getNextStartedActivity());

        // Level 1 on the first barracks is enough to proceed.
        Activity camp = saveAndProceed(barracks, R.id.barracks1, 1);
        tap(camp, R.id.armyCamp1);
        pick(0);
        tap(camp, R.id.SaveAndProceed);
        assertEquals("You must have at least one army camp.", dialogText());
        assertNull(shadowOf(camp).getNextStartedActivity());
    }

    @Test
    public void barracksMoveUpOverEmptySlotsWhenSaved() throws Exception {
        Activity barracks = firstSetupScreen();
        // The first barracks is set to 0 with levels in slots 3 and 4 above it, and the dark
        // barracks is set only in the second dark slot.
        saveAndProceed(barracks, R.id.barracks1, 0, R.id.barracks3, 7, R.id.barracks4, 9,
                R.id.darkBarracks2, 4);

        // After saving, the same screen shows the nonzero levels moved up in order, 7 then 9, with
        // the later slots at 0. The dark barracks moves into the first dark slot.
        assertEquals("Level: 7", text(barracks, R.id.barracks1_Level));
        assertEquals("Level: 9", text(barracks, R.id.barracks2_Level));
        assertEquals("Level: 0", text(barracks, R.id.barracks4_Level));
        assertEquals("Level: 4", text(barracks, R.id.darkBarracks1_Level));
        // Only the first 14 bytes of the saved file are compared.
        byte[] saved = new byte[14];
        barracks.openFileInput("saveData1.txt").read(saved);
        assertEquals("0 7 9 0 0 4 0 ", new String(saved));
    }

    @Test
    public void aSaveLeftEmptyByAnInterruptedSaveIsSetUpAgain() throws IOException {
        // saveData1 is empty while the second file is filled.
        MainScreenTest.writeSetup("", "0 1 1 1 ");
        // The army camp screen is opened directly and still proceeds to the troop screen.
        Activity camp = Robolectric.buildActivity(ArmyCampWizard.class).setup().get();
        press(OK);
        assertTrue(saveAndProceed(camp, R.id.armyCamp2, 4) instanceof TroopsWizard);

        MainScreenTest.writeSetup("", "0 1 1 1 ");
        // On the same files the launcher forwards to the barracks screen again, which starts from
        // level 1 in the first slot.
        Activity barracks = firstSetupScreen();
        assertTrue(barracks instanceof BarracksWizard);
        assertEquals("Level: 1", text(barracks, R.id.barracks1_Level));
    }

    @Test
    public void troopLevelPickerStopsAtTheTroopsHighestLevel() {
        Activity troops = saveAndProceed(saveAndProceed(firstSetupScreen(), R.id.darkBarracks1, 5),
                R.id.armyCamp1, 1);
        tap(troops, R.id.witch);
        // With a dark barracks at level 5, the witch's level picker goes up to 3.
        assertEquals(3, pickerMax());
    }

    @Test
    public void rerunningSetupShowsTheSavedLevels() {
        MainActivity main = setUp(
                new int[] {R.id.barracks1, 12, R.id.darkBarracks1, 7, R.id.spellfactory, 5,
                        R.id.de_spellfactory, 4},
                new int[] {R.id.armyCamp1, 8},
                R.id.minion, 5, R.id.hogrider, 4, R.id.valkyrie, 3, R.id.golem, 2, R.id.witch, 3,
                R.id.spell_clone, 2, R.id.spell_skeleton, 3);

        // The menu item reruns setup from the main screen.
        shadowOf(main).clickMenuItem(R.id.setUpWizardIcon);
        Activity barracks = next(main);
        press(OK);
        assertEquals("Level: 12", text(barracks, R.id.barracks1_Level));
        assertEquals("Level: 7", text(barracks, R.id.darkBarracks1_Level));
        // Without picks, proceeding keeps the levels the screen loaded.
        Activity camp = saveAndProceed(barracks);
        assertEquals("Level: 8", text(camp, R.id.armyCamp1_Level));
        Activity troops = saveAndProceed(camp);
        assertEquals("Level: 5", text(troops, R.id.minionCount));
        assertEquals("Level: 4", text(troops, R.id.hogriderCount));
        assertEquals("Level: 3", text(troops, R.id.valkyrieCount));
        assertEquals("Level: 2", text(troops, R.id.golemCount));
        assertEquals("Level: 3", text(troops, R.id.witchCount));
        assertEquals("Level: 2", text(troops, R.id.spell_clone_count));
        assertEquals("Level: 3", text(troops, R.id.spell_skeleton_count));

        MainActivity again = (MainActivity) saveAndProceed(troops);
        tap(again, R.id.witch);
        pick(1);
        // The witch is now at level 3, so one witch costs 450 dark elixir.
        assertEquals("D. Elixir Cost: 450", text(again, R.id.DarkElixerCost));

        // The troop screen object can still be tapped after proceeding, and its reset puts the
        // spell levels back to 1.
        tap(troops, R.id.resetButton);
        assertEquals("Level: 1", text(troops, R.id.spell_clone_count));
        assertEquals("Level: 1", text(troops, R.id.spell_skeleton_count));
    }

    @Test
    public void setupScreensKeepTheirEntriesWhenRecreated() {
        ActivityController<BarracksWizard> barracks = Robolectric.buildActivity(BarracksWizard.class).setup();
        press(OK);
        tap(barracks.get(), R.id.barracks2);
        pick(9);
        barracks.recreate();
        // The level picked before recreate is still shown afterwards.
        assertEquals("Level: 9", text(barracks.get(), R.id.barracks2_Level));

        saveAndProceed(barracks.get());
        // The troop screen is built directly, after the barracks screen has saved.
        ActivityController<TroopsWizard> troops = Robolectric.buildActivity(TroopsWizard.class).setup();
        press(OK);
        tap(troops.get(), R.id.giant);
        pick(6);
        troops.recreate();
        assertEquals("Level: 6", text(troops.get(), R.id.giantCount));
    }
}
