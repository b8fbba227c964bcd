/*
 * Drives the main planning screen against one saved setup that is written before each test. The
 * tests tap troop and spell buttons through the AppHost helpers, answer the number-picker dialogs
 * those buttons open, and read the count, slot, army, spell and cost labels that result. Two tests
 * hold the background task by giving ShadowPausedAsyncTask an executor that only collects
 * runnables, so the progress bar stays up until the test runs those runnables itself. The other
 * tests let tap and pick settle on their own after each step.
 */
package com.melralix.clashofplans;

import static com.melralix.clashofplans.AppHost.choose;
import static com.melralix.clashofplans.AppHost.dialogText;
import static com.melralix.clashofplans.AppHost.pick;
import static com.melralix.clashofplans.AppHost.pickerMax;
import static com.melralix.clashofplans.AppHost.settle;
import static com.melralix.clashofplans.AppHost.tap;
import static com.melralix.clashofplans.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Setup done: barracks at levels 10 and 5 (75 + 40 slots), a dark barracks at 4 (70), two
     * army camps at 8 (120), giants at level 3, minions at 2, spell factory 2 and dark spell
     * factory 3 (2 * 2 + 1 = 5 spell slots).
     */
    static void writeSetup(String saveData1, String deSpellFactory) throws IOException {
        // Each file is replaced rather than appended to, because MODE_PRIVATE overwrites, so every
        // caller starts from exactly the strings it passes.
        Context context = RuntimeEnvironment.getApplication();
        String[][] files = {{"saveData1.txt", saveData1}, {"deSpellFactory.txt", deSpellFactory}};
        for (String[] file : files) {
            try (FileOutputStream out = context.openFileOutput(file[0], Context.MODE_PRIVATE)) {
                out.write(file[1].getBytes());
            }
        }
    }

    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUpIsDone() throws IOException {
        // The files are written before buildActivity because setup() takes the activity through
        // onCreate and onResume, and the screen's slot totals in every test come from these files.
        writeSetup("1 10 5 0 0 4 0 8 8 0 0 1 1 1 3 1 1 1 1 1 1 2 1 1 1 1 2 1 1 1 1 1 ", "3 1 1 1 ");
        // The controller is kept, not just the activity, so that thePlanSurvivesRecreation can
        // call recreate on it.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
    }

    @Test
    public void planningTroopsAndSpellsUpdatesCountsHeadersAndCosts() {
        // The picker dialog's title names the troop whose button was tapped.
        tap(main, R.id.giant);
        assertEquals("Building: Giants", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        pick(4);
        choose(main, R.id.minion, 5, R.id.spell_lightening, 2);

        assertEquals("Currently: 4", text(main, R.id.giantCount));
        assertEquals("Currently: 5", text(main, R.id.minionCount));
        assertEquals("Currently: 2", text(main, R.id.spell_lightening_count));
        // Giants take 5 slots each, so 4 of them use 20 of the 115 barracks slots, leaving 95.
        // Minions take 2, so 5 use 10 of the 70 dark slots, leaving 60. Both come out of the 120
        // army slots, leaving 90. Each lightning spell takes 2 of the 5 spell slots, leaving 1.
        assertEquals("Barracks Slots: 95", text(main, R.id.BarracksSlotsRemaining));
        assertEquals("D. Barracks Slots: 60", text(main, R.id.DarkBarracksSlotsRemaining));
        assertEquals("Army Remaining: (90/120)", text(main, R.id.TroopsRemainingTV));
        assertEquals("Spells Remaining: (1/5)", text(main, R.id.SpellsRemaining));
        assertEquals("Elixir Cost: 35,000", text(main, R.id.ElixerCost));
        assertEquals("D. Elixir Cost: 35", text(main, R.id.DarkElixerCost));
    }

    @Test
    public void pickerStopsAtWhatTheBarracksCanHold() {
        tap(main, R.id.giant);
        // Giants can go in either barracks, so the limit adds what fits in each: 75 / 5 + 40 / 5 =
        // 23. Minions fit only the dark barracks: 70 / 2 = 35.
        assertEquals(75 / 5 + 40 / 5, pickerMax());
        tap(main, R.id.minion);
        assertEquals(70 / 2, pickerMax());
    }

    @Test
    public void troopsThatFitInNoBarracksAreRemovedWithADialog() throws InterruptedException {
        // 17 giants use 85 of the 115 barracks slots before any wallbreakers are asked for.
        choose(main, R.id.giant, 17);
        List<Runnable> held = new ArrayList<>();
        // From here on, the AsyncTask started by the next pick is only queued in held, so the test
        // decides when the task runs and on which thread.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        // A plain performClick replaces tap and pick here. Their settle would poll for up to ten
        // seconds (2000 rounds of 5 ms) for a progress bar that cannot clear while the task sits
        // in held.
        main.findViewById(R.id.wallbreaker).performClick();
        ((NumberPicker) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setValue(15);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // As on a device, the screen is laid out before the work runs on a thread of its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The held task runs on a thread of its own and is joined, so its work is finished before
        // settle drains what it posted to the main looper.
        Thread worker = new Thread(held.get(0));
        worker.start();
        worker.join();
        settle();

        // One giant is dropped and reported in the latest dialog. With 16 giants left, 115 - 80 =
        // 35 slots remain; since only 5 stay free, the 15 wallbreakers take 30, that is 2 each.
        assertEquals("1 Giant(s) has been removed. When optimizing your barracks, we ran out of room.",
                dialogText());
        assertEquals("Currently: 16", text(main, R.id.giantCount));
        assertEquals("Barracks Slots: 5", text(main, R.id.BarracksSlotsRemaining));
        assertEquals("Elixir Cost: 35,000", text(main, R.id.ElixerCost));
    }

    @Test
    public void darkTroopsTakeOnlyDarkBarracksSlots() {
        tap(main, R.id.minion);
        pick(35);

        // 35 minions at 2 slots each fill the 70 dark slots exactly, while the regular barracks
        // keep all 115. The hog rider is greyed out, but giants stay tappable.
        assertEquals("D. Barracks Slots: 0", text(main, R.id.DarkBarracksSlotsRemaining));
        assertEquals("Barracks Slots: 115", text(main, R.id.BarracksSlotsRemaining));
        assertFalse(main.findViewById(R.id.hogrider).isEnabled());
        assertTrue(main.findViewById(R.id.giant).isEnabled());
    }

    @Test
    public void spellsTakeSlotsByWeightAndAQueuedSpellStaysEditable() {
        choose(main, R.id.spell_lightening, 1, R.id.spell_haste, 1);
        // From the first test, lightning takes 2 slots, so haste takes 1 and 2 of the 5 slots
        // remain.
        assertEquals("Spells Remaining: (2/5)", text(main, R.id.SpellsRemaining));
        tap(main, R.id.spell_healing);
        pick(1);

        // A single healing spell takes the last 2 slots, so poison is greyed out. Lightning stays
        // enabled because one is already queued, and its picker tops out at that 1.
        assertEquals("Spells Remaining: (0/5)", text(main, R.id.SpellsRemaining));
        assertTrue(main.findViewById(R.id.spell_lightening).isEnabled());
        assertFalse(main.findViewById(R.id.spell_poison).isEnabled());
        tap(main, R.id.spell_lightening);
        assertEquals(1, pickerMax());
    }

    @Test
    public void nothingChangesWhileTheProgressBarIsOn() {
        // Holding the task keeps the progress bar visible, which is the state this test checks.
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        // This click bypasses tap for the same reason as in the removal test: tap's settle would
        // keep polling while the bar is visible.
        main.findViewById(R.id.giant).performClick();
        NumberPicker picker = (NumberPicker) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        picker.setValue(3);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The bar is visible after idling because the task was started but has not run.
        assertEquals(View.VISIBLE, main.findViewById(R.id.progressBar1).getVisibility());

        main.findViewById(R.id.SubmitToOptimize).performClick();
        // Submit is refused with the wait message instead of opening the optimizer.
        assertEquals("Please wait until the progress bar disappears.", dialogText());
        main.findViewById(R.id.resetButton).performClick();
        assertEquals("Please wait until the progress bar disappears.", dialogText());
        // Tapping a troop while the bar is up opens no picker, so the latest dialog is still the
        // wait message.
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        main.findViewById(R.id.archer).performClick();
        assertSame(shown, ShadowAlertDialog.getLatestAlertDialog());
        // The count already shows the 3 that was picked before the held task has run.
        assertEquals("Currently: 3", text(main, R.id.giantCount));

        // The held work runs on the test thread, then settle drains what it posted and the bar
        // hides. The result is 115 - 3 * 5 = 100 barracks slots.
        held.forEach(Runnable::run);
        settle();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.progressBar1).getVisibility());
        assertEquals("Barracks Slots: 100", text(main, R.id.BarracksSlotsRemaining));
    }

    @Test
    public void resetBringsEveryCountHeaderAndCostBack() {
        choose(main, R.id.giant, 4, R.id.minion, 5, R.id.spell_lightening, 1, R.id.spell_haste, 1);
        // Reset returns every label to the values that follow from the setup files alone.
        tap(main, R.id.resetButton);

        for (int count : new int[] {R.id.giantCount, R.id.minionCount, R.id.spell_lightening_count,
                R.id.spell_haste_count}) {
            assertEquals("Currently: 0", text(main, count));
        }
        assertEquals("Barracks Slots: 115", text(main, R.id.BarracksSlotsRemaining));
        assertEquals("D. Barracks Slots: 70", text(main, R.id.DarkBarracksSlotsRemaining));
        assertEquals("Army Remaining: (120/120)", text(main, R.id.TroopsRemainingTV));
        assertEquals("Spells Remaining: (5/5)", text(main, R.id.SpellsRemaining));
        assertEquals("Elixir Cost: 0", text(main, R.id.ElixerCost));
        assertEquals("D. Elixir Cost: 0", text(main, R.id.DarkElixerCost));
    }

    @Test
    public void thePlanSurvivesRecreation() {
        choose(main, R.id.giant, 4, R.id.minion, 5, R.id.spell_haste, 1);
        // recreate destroys the activity and rebuilds it, so main has to be fetched again. The old
        // reference still points at the destroyed activity's views.
        controller.recreate();
        main = controller.get();

        assertEquals("Currently: 4", text(main, R.id.giantCount));
        assertEquals("Currently: 5", text(main, R.id.minionCount));
        assertEquals("Currently: 1", text(main, R.id.spell_haste_count));
        assertEquals("Barracks Slots: 95", text(main, R.id.BarracksSlotsRemaining));
        assertEquals("Army Remaining: (90/120)", text(main, R.id.TroopsRemainingTV));
        assertEquals("Spells Remaining: (4/5)", text(main, R.id.SpellsRemaining));
        // Together with the first test: 4 giants cost 5,000 elixir, so 2 lightning spells cost
        // 30,000 there. 5 minions cost 35 dark elixir, so one haste spell costs 80.
        assertEquals("Elixir Cost: 5,000", text(main, R.id.ElixerCost));
        assertEquals("D. Elixir Cost: 115", text(main, R.id.DarkElixerCost));
    }
}
