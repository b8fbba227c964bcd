/*
 * Saves plans into numbered slots through the main screen's menu and loads them back, comparing a
 * fixed list of count, slot and cost labels before and after. The setup unlocks enough that the
 * plan can mix normal, dark and spell entries. The save and load helpers answer the dialogs the
 * menu opens, then call settle so any background work is done before the labels are read.
 */
package com.melralix.clashofplans;

import static com.melralix.clashofplans.AppHost.choose;
import static com.melralix.clashofplans.AppHost.settle;
import static com.melralix.clashofplans.AppHost.tap;
import static com.melralix.clashofplans.AppHost.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SaveLoadTest {

    /**
     * These labels are compared as one array. They mix troop counts, dark troop counts and spell
     * counts with every slot and cost total.
     */
    private static final int[] SHOWN = {R.id.babyDragonCount, R.id.minerCount, R.id.lavahound_count,
            R.id.bowler_count, R.id.minionCount, R.id.giantCount, R.id.spell_clone_count,
            R.id.spell_poison_count, R.id.spell_haste_count, R.id.BarracksSlotsRemaining,
            R.id.DarkBarracksSlotsRemaining, R.id.TroopsRemainingTV, R.id.SpellsRemaining,
            R.id.ElixerCost, R.id.DarkElixerCost};

    private MainActivity main;

    /**
     * Setup done with everything unlocked: barracks at 12 and 10, a dark barracks at 7, four army
     * camps at 8, minion to witch at levels 7, 6, 5, 4, 3, both spell factories full.
     */
    @Before
    public void setUpIsDone() throws IOException {
        MainScreenTest.writeSetup("1 12 10 0 0 7 0 8 8 8 8 1 2 3 4 5 6 5 4 3 2 7 6 5 4 3 5 2 2 2 2 2 ",
                "4 2 2 2 ");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String[] screen() {
        String[] texts = new String[SHOWN.length];
        for (int i = 0; i < SHOWN.length; i++) {
            texts[i] = text(main, SHOWN[i]);
        }
        return texts;
    }

    /** Save: picks the slot in the list over the name dialog, types the name and presses Ok. */
    private void save(int slot, String name) {
        shadowOf(main).clickMenuItem(R.id.saveIcon);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Save leaves two dialogs shown, the name dialog and the slot list after it. So the name
        // dialog is second from last, and the list is the latest.
        AlertDialog nameDialog = (AlertDialog) shown.get(shown.size() - 2);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(slot);
        ((EditText) shadowOf(nameDialog).getView()).setText(name);
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    private void load(int slot) {
        shadowOf(main).clickMenuItem(R.id.loadIcon);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(slot);
        settle();
    }

    private static final int[] PLAN = {R.id.babyDragon, 2, R.id.miner, 3, R.id.lavahound, 1,
            R.id.bowler, 2, R.id.minion, 4, R.id.giant, 3, R.id.spell_clone, 1, R.id.spell_poison, 1,
            R.id.spell_haste, 2};

    @Test
    public void aSavedPlanComesBackWhenLoaded() {
        choose(main, PLAN);
        String[] planned = screen();
        save(2, "raid");
        // The reset clears the plan, so the load has something to restore.
        tap(main, R.id.resetButton);
        assertEquals("Currently: 0", text(main, R.id.lavahound_count));

        load(2);
        assertArrayEquals(planned, screen());
        // The same picks made after loading and made on top of a plan rebuilt by hand must give
        // the same screen. This shows a loaded plan carries the state that later picks build on.
        choose(main, R.id.babyDragon, 3, R.id.minion, 5, R.id.valkyrie, 1);
        String[] changedAfterLoad = screen();
        tap(main, R.id.resetButton);
        choose(main, PLAN);
        choose(main, R.id.babyDragon, 3, R.id.minion, 5, R.id.valkyrie, 1);
        assertArrayEquals(changedAfterLoad, screen());
    }

    @Test
    public void loadingASlotNeverSavedAnswersFileDoesNotExist() {
        choose(main, R.id.giant, 3);
        // Slot 4 was never written in this test's storage.
        load(4);
        assertEquals("File does not exist", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        // The failed load leaves the planned giants as they were.
        assertEquals("Currently: 3", text(main, R.id.giantCount));
    }

    @Test
    public void namesLoseTheirCommasAndAnEmptyNameIsNamedForItsSlot() {
        save(1, "farm,ing, run");
        save(3, "");

        // A new activity lists the slot names read back from storage, not from the instance that
        // saved them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.loadIcon);
        CharSequence[] names = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        assertEquals("Load Troop Loadout", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The commas are dropped from the first name. Slots never saved, and the slot saved with
        // an empty name, all appear as empty plus their index.
        assertArrayEquals(new CharSequence[] {"empty0", "farming run", "empty2", "empty3", "empty4"}, names);
    }
}
