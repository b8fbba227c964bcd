/*
 * Checks the screen that a submitted plan opens. Each test plans troops and spells on the main
 * screen, taps submit, follows the started activity with AppHost.next, and reads the per-barracks
 * troop columns, ETAs, total costs and which panels are visible. The same setup as MainScreenTest
 * is written before each test. Later tests also drive the optimizer's own buttons: sending
 * notifications, editing troops and resetting.
 */
package com.melralix.clashofplans;

import static com.melralix.clashofplans.AppHost.choose;
import static com.melralix.clashofplans.AppHost.dialogText;
import static com.melralix.clashofplans.AppHost.next;
import static com.melralix.clashofplans.AppHost.tap;
import static com.melralix.clashofplans.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptimizerTest {

    private MainActivity main;

    /** Barracks at levels 10 and 5, a dark barracks at 4; see MainScreenTest.writeSetup. */
    @Before
    public void setUpIsDone() throws IOException {
        // The setup is written before the activity is built, so MainActivity's setup() starts from
        // it.
        MainScreenTest.writeSetup("1 10 5 0 0 4 0 8 8 0 0 1 1 1 3 1 1 1 1 1 1 2 1 1 1 1 2 1 1 1 1 1 ", "3 1 1 1 ");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * choose loops zero times on an empty list, so submit() with no pairs submits whatever is
     * already planned.
     */
    private Activity submit(int... idThenCount) {
        choose(main, idThenCount);
        tap(main, R.id.SubmitToOptimize);
        // next returns null when the tap started no activity, as for an empty plan.
        return next(main);
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void aSubmittedPlanIsSpreadOverTheBarracksWithETAs() {
        Activity optimizer = submit(R.id.barbarian, 20, R.id.giant, 4, R.id.pekka, 2, R.id.minion, 6,
                R.id.hogrider, 3, R.id.spell_lightening, 2);

        assertTrue(optimizer instanceof Optimizer);
        // The two pekkas go alone to the level 10 barracks, whose 00:30:00 is the longest ETA and
        // so also the overall ETA. Barbarians and giants share the level 5 barracks.
        assertEquals("Level 10", text(optimizer, R.id.barracks1_Name));
        assertEquals("Pekka:\n", text(optimizer, R.id.barracks1_ColumnA_Troop));
        assertEquals("2\n", text(optimizer, R.id.barracks1_ColumnA_Number));
        assertEquals("ETA: 00:30:00", text(optimizer, R.id.barracks1_ETA));
        assertEquals("Level 5", text(optimizer, R.id.barracks2_Name));
        assertEquals("Barbarian:\nGiants:\n", text(optimizer, R.id.barracks2_ColumnA_Troop));
        assertEquals("20\n4\n", text(optimizer, R.id.barracks2_ColumnA_Number));
        assertEquals("ETA: 00:14:40", text(optimizer, R.id.barracks2_ETA));
        assertEquals("Level 4", text(optimizer, R.id.darkbarracks1_Name));
        assertEquals("Minion:\nHog Rider:\n", text(optimizer, R.id.darkbarracks1_ColumnA_Troop));
        // Six minions and three hog riders give the dark barracks an ETA of 00:10:30.
        assertEquals("ETA: 00:10:30", text(optimizer, R.id.darkbarracks1_ETA));
        assertEquals("Overall ETA:     00:30:00", text(optimizer, R.id.Overall_ETA));
        assertEquals("Elixir Cost: 91,500", text(optimizer, R.id.TotalElixerCost));
        assertEquals("D. Elixir Cost: 162", text(optimizer, R.id.TotalDarkElixerCost));
        // With two barracks and one dark barracks in the setup, the panels for a third or fourth
        // barracks and a second dark barracks stay hidden.
        assertTrue(!shown(optimizer, R.id.barracks3_Panel) && !shown(optimizer, R.id.barracks4_Panel2)
                && !shown(optimizer, R.id.darkBarracks2_Panel) && !shown(optimizer, R.id.separatorDB1_DB2));
        // With two lightning spells queued here, the separate spell ETA stays hidden.
        assertTrue(!shown(optimizer, R.id.Overall_ETA_Spells));
    }

    @Test
    public void anEmptyPlanIsRefused() {
        tap(main, R.id.SubmitToOptimize);
        assertEquals("You must build at least one troop or spell.", dialogText());
        // Besides the dialog, no activity was started, so next finds no intent.
        assertNull(next(main));
    }

    @Test
    public void aTroopGoesOnlyToABarracksHighEnoughToTrainIt() {
        // All three pekkas land in the level 10 barracks, and both panels of the level 5 barracks
        // stay hidden.
        Activity optimizer = submit(R.id.pekka, 3);

        assertEquals("Pekka:\n", text(optimizer, R.id.barracks1_ColumnA_Troop));
        assertEquals("3\n", text(optimizer, R.id.barracks1_ColumnA_Number));
        assertTrue(!shown(optimizer, R.id.barracks2_Panel) && !shown(optimizer, R.id.barracks2_Panel2));
    }

    @Test
    public void darkTroopsGoToTheDarkBarracksAlone() {
        // Only dark troops are planned, so both regular panels are hidden and no elixir is spent.
        Activity optimizer = submit(R.id.minion, 10, R.id.hogrider, 2);

        assertEquals("Minion:\nHog Rider:\n", text(optimizer, R.id.darkbarracks1_ColumnA_Troop));
        assertEquals("ETA: 00:11:30", text(optimizer, R.id.darkbarracks1_ETA));
        assertTrue(!shown(optimizer, R.id.barracks1_Panel) && !shown(optimizer, R.id.barracks2_Panel));
        assertEquals("Elixir Cost: 0", text(optimizer, R.id.TotalElixerCost));
    }

    @Test
    public void spellsThatOutlastTheBarracksShowTheirOwnETA() {
        Activity optimizer = submit(R.id.barbarian, 5, R.id.spell_lightening, 1);

        // With five barbarians and one lightning spell, the separate spell ETA line is shown,
        // reading 00:10:00.
        assertTrue(shown(optimizer, R.id.Overall_ETA_Spells));
        assertEquals("ETA W/ Spells: 00:10:00", text(optimizer, R.id.Overall_ETA_Spells));
    }

    @Test
    public void formatHHMMSSPadsEachPartAndLetsHoursGrow() {
        // The activity is built but not set up, because formatHHMMSS is called as a plain method
        // that needs no lifecycle.
        Optimizer optimizer = Robolectric.buildActivity(Optimizer.class).get();
        // 3725 s is 1 h (3600) + 2 min (120) + 5 s, each part padded to two digits. 360000 s is
        // 100 h, and the hours grow to three digits instead of wrapping.
        assertEquals("01:02:05", optimizer.formatHHMMSS(3725));
        assertEquals("100:00:00", optimizer.formatHHMMSS(360000));
    }

    @Test
    public void eachBusyBarracksGetsANotificationThatReopensTheOptimizer() {
        // Pekka goes to level 10, barbarians and archers to level 5, and minions to the dark
        // barracks. That is three busy barracks and three notifications.
        Activity optimizer = submit(R.id.barbarian, 3, R.id.archer, 2, R.id.pekka, 1, R.id.minion, 4);
        tap(optimizer, R.id.SendToNotificationBar);

        NotificationManager manager = (NotificationManager) optimizer.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(3, posted.size());
        StringBuilder seen = new StringBuilder();
        for (Notification notification : posted) {
            seen.append(shadowOf(notification).getContentTitle()).append(": ")
                    .append(shadowOf(notification).getContentText()).append("\n");
        }
        // Each notification's text gives counts with the troop name cut to its first four letters.
        assertTrue(seen.toString(), seen.toString().contains("Level 10 Barracks: 1 Pekk"));
        assertTrue(seen.toString(), seen.toString().contains("Level 5 Barracks: 3 Barb, 2 Arch"));
        assertTrue(seen.toString(), seen.toString().contains("Level 4 Dark Barracks: 4 Mini"));
        // The intent saved inside the first notification's PendingIntent is what a tap on it would
        // send.
        Intent reopen = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(Optimizer.class.getName(), reopen.getComponent().getClassName());

        // Opening the optimizer from that intent clears every posted notification.
        Robolectric.buildActivity(Optimizer.class, reopen).setup();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void resetStartsAFreshMainScreenAndEditTroopsGoesBackToThePlan() {
        Activity optimizer = submit(R.id.giant, 4);
        // Edit troops finishes the optimizer and starts nothing, so the 4 giants are still planned
        // on main.
        tap(optimizer, R.id.editTroops);
        assertTrue(optimizer.isFinishing());
        assertEquals("Currently: 4", text(main, R.id.giantCount));

        // The same 4 giants are submitted again with no new picks.
        optimizer = submit();
        tap(optimizer, R.id.resetButton);
        // Reset starts a new MainActivity whose counts and slots are back to the setup's values.
        Activity fresh = next(optimizer);
        assertTrue(fresh instanceof MainActivity);
        assertEquals("Currently: 0", text(fresh, R.id.giantCount));
        assertEquals("Barracks Slots: 115", text(fresh, R.id.BarracksSlotsRemaining));
    }
}
