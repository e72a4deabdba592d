package com.xm.wifi.safedetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.xm.wifi.R;
import com.xm.wifi.activity.ARouterShellActivity;
import com.xm.wifi.safedetect.data.DetectItem;
import com.xm.wifi.safedetect.data.DetectListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * J7 from its route: the shell activity opens the safety check, which runs its steps and shows its result. Waits here:
 * the page's ad slots are made for hidden (empty) positions, which the pre-load manager refuses (see README).
 */
@RunWith(RobolectricTestRunner.class)
public class SafeDetectFragmentTest {

    @Test
    public void shellOpensTheCheckWhichRunsItsStepsAndShowsTheResult() {
        // the extra's key is a hidden string, as the page service (CommonPageService) puts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ARouterShellActivity.class)
                .putExtra("", "/wifi/SafetyDetectFragment");
        ARouterShellActivity activity = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup().get();
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0) instanceof SafeDetectFragment);
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        DetectListAdapter adapter = (DetectListAdapter) list.getAdapter();
        assertEquals(DetectItem.CHECKING, adapter.getItems().get(0).getState());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DetectListAdapter.STEP_MILLIS * 7 + 1000));
        for (DetectItem item : adapter.getItems()) {
            assertEquals(DetectItem.SAFE, item.getState());
        }
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_result).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_detecting).getVisibility());
    }
}
