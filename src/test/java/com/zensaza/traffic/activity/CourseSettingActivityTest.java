/*
 * Exercises the course-setting screen through its two entry dialogs. Each button opens a dialog
 * fragment found under the tag " ", and the helpers type into its number field, press confirm or
 * cancel, then drain the main looper so the value text updates. As the asserts expect, a second
 * value is refused before any first value and when it is larger than the first, and empty input
 * brings a toast. Confirming a complete plan finishes with result code 11, and an empty plan with
 * RESULT_CANCELED.
 */
package com.zensaza.traffic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zensaza.traffic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CourseSettingActivityTest {

    @Test
    public void emptyOrTooLargeValuesAreRefusedAndConfirmReturnsThePlan() {
        CourseSettingActivity activity = Robolectric.buildActivity(CourseSettingActivity.class).setup().get();

        // With no first value yet, a second value of 5 is not shown and the dialog stays open, so
        // it is cancelled before the next entry.
        enter(activity, R.id.second_button, "5");
        assertEquals("", text(activity, R.id.second_value_text));
        cancel(activity);

        // Toasts are counted against the current total because earlier steps may already have
        // shown some.
        int toasts = ShadowToast.shownToastCount();
        enter(activity, R.id.first_button, "");
        assertEquals("", text(activity, R.id.first_value_text));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        // The dialog is still open after the refused empty value, so the retry types into it
        // without clicking the button again.
        typeAndConfirm(activity, "30");
        assertEquals("30", text(activity, R.id.first_value_text));

        // 40 is larger than the first value of 30 and is refused; 20 is then accepted in the same
        // dialog.
        enter(activity, R.id.second_button, "40");
        assertEquals("", text(activity, R.id.second_value_text));
        typeAndConfirm(activity, "20");
        assertEquals("20", text(activity, R.id.second_value_text));

        activity.findViewById(R.id.confirm_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(11, shadowOf(activity).getResultCode());
    }

    @Test
    public void confirmWithoutAPlanLeavesWithoutAResult() {
        CourseSettingActivity activity = Robolectric.buildActivity(CourseSettingActivity.class).setup().get();
        activity.findViewById(R.id.confirm_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    private static void enter(CourseSettingActivity activity, int button, String value) {
        activity.findViewById(button).performClick();
        // The click shows the dialog fragment through a fragment transaction, which runs only when
        // the main looper is idled; without this the tag lookup below finds nothing.
        shadowOf(Looper.getMainLooper()).idle();
        typeAndConfirm(activity, value);
    }

    private static void typeAndConfirm(CourseSettingActivity activity, String value) {
        // Both helpers look the open dialog up under the tag " " each time, so they need a dialog
        // that has not been dismissed.
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(" ")).requireDialog();
        ((EditText) dialog.findViewById(R.id.et_traffic_num)).setText(value);
        dialog.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void cancel(CourseSettingActivity activity) {
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(" ")).requireDialog()
                .findViewById(R.id.tv_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
