package com.melralix.clashofplans;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app in its host, Robolectric, as Android's launcher does, follows every activity that
 * it starts by intent (resolved through the manifest) and prints what each screen and dialog shows.
 * README's start command runs it; the tests use its helpers to go from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    private static Activity current;

    @Test
    public void start() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.melralix.clashofplans", MainActivity.class.getName());
        Activity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        while (activity != null) {
            System.out.println(describe(activity));
            activity = next(activity);
        }
    }

    /** Starts the activity that the given one asked for last, resolved as Android resolves it, or null. */
    public static Activity next(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        ResolveInfo target = from.getPackageManager().resolveActivity(intent, 0);
        if (target == null) {
            throw new IllegalStateException("No activity in the manifest takes " + intent);
        }
        try {
            Class<? extends Activity> type =
                    Class.forName(target.activityInfo.name).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the view as a user can: only while it is enabled. */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (!view.isEnabled()) {
            throw new IllegalStateException(view.getResources().getResourceEntryName(id) + " is greyed out");
        }
        current = activity;
        view.performClick();
        settle();
    }

    /** Taps each view in turn and picks the value that follows its id. */
    public static void choose(Activity activity, int... idThenValue) {
        for (int i = 0; i < idThenValue.length; i += 2) {
            tap(activity, idThenValue[i]);
            pick(idThenValue[i + 1]);
        }
    }

    /** Sets the picker of the dialog shown last to the value and presses its positive button. */
    public static void pick(int value) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((NumberPicker) shadowOf(dialog).getView()).setValue(value);
        press(DialogInterface.BUTTON_POSITIVE);
    }

    /** Presses a button of the dialog shown last. */
    public static void press(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        settle();
    }

    /**
     * Runs what the main looper has, and while the screen tapped last shows its progress bar
     * (work on a background thread), waits for that work to post its result.
     */
    public static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
        View bar = current == null ? null : current.findViewById(R.id.progressBar1);
        for (int wait = 0; bar != null && bar.getVisibility() == View.VISIBLE && wait < 2000; wait++) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The highest value that the picker of the dialog shown last offers. */
    public static int pickerMax() {
        return ((NumberPicker) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getMaxValue();
    }

    /** The message of the dialog shown last, whether set as text or as a view. */
    public static String dialogText() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View view = shadowOf(dialog).getView();
        return view != null ? ((TextView) view).getText().toString() : shadowOf(dialog).getMessage().toString();
    }

    /** The text of the view with that id. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts and buttons of the screen, then the dialog shown last, if it is still up. */
    public static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("== " + activity.getClass().getSimpleName()
                + (activity.isFinishing() ? " (finished)" : "") + "\n");
        collect(activity.getWindow().getDecorView(), out);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("-- dialog: ").append(shadowOf(dialog).getTitle()).append("\n");
            if (shadowOf(dialog).getMessage() != null) {
                out.append(shadowOf(dialog).getMessage()).append("\n");
            }
            if (shadowOf(dialog).getView() != null) {
                collect(shadowOf(dialog).getView(), out);
            }
            if (dialog.getListView() != null && dialog.getListView().getAdapter() != null) {
                for (CharSequence item : shadowOf(dialog).getItems()) {
                    out.append("* ").append(item).append("\n");
                }
            }
        }
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof Button) {
            out.append("[").append(((Button) view).getText()).append("]\n");
        } else if (view instanceof TextView) {
            if (((TextView) view).getText().length() > 0) {
                out.append(((TextView) view).getText()).append("\n");
            }
        } else if (view instanceof ImageView && view.getId() != View.NO_ID) {
            out.append(view.getResources().getResourceEntryName(view.getId()))
                    .append(view.isEnabled() ? "" : " (greyed)").append("\n");
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean row = view instanceof TableRow || (view instanceof LinearLayout
                    && ((LinearLayout) view).getOrientation() == LinearLayout.HORIZONTAL);
            StringBuilder inner = new StringBuilder();
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), inner);
            }
            out.append(row && inner.length() > 0
                    ? inner.toString().trim().replace("\n", "  ") + "\n" : inner);
        }
    }
}
