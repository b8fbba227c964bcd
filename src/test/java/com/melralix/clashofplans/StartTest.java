/*
 * Under Robolectric, launching the main activity must finish it and start a barracks wizard whose
 * latest alert dialog is titled as setup step one of three.
 */
package com.melralix.clashofplans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallHandsOverToTheFirstSetupScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() drives the activity through create, start and resume, so it must already have
        // called finish by then.
        assertTrue(main.isFinishing());

        Activity setup = AppHost.next(main);
        assertTrue(setup instanceof BarracksWizard);
        assertEquals("Setup (1/3)", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }
}
