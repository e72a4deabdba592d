package com.xm.wifi.safedetect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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

/** J7: the shell activity opens the safety check from its route; the check runs its steps and shows its result. */
@RunWith(RobolectricTestRunner.class)
public class SafeDetectFragmentTest {

    @Test
    public void shellOpensTheCheckWhichRunsItsStepsAndShowsTheResult() {
        // the extra's key is a hidden string, as the page service (CommonPageService) puts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ARouterShellActivity.class)
                .putExtra("", "/wifi/SafetyDetectFragment");
        ARouterShellActivity activity = Robolectric.buildActivity(ARouterShellActivity.class, intent).setup().get();
        View page = activity.findViewById(R.id.layout_detecting);
        View root = page.getRootView();
        RecyclerView list = root.findViewById(R.id.recycler_view);
        DetectListAdapter adapter = (DetectListAdapter) list.getAdapter();
        assertEquals(6, adapter.getItemCount());
        assertEquals(DetectItem.CHECKING, adapter.getItems().get(0).getState());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DetectListAdapter.STEP_MILLIS * 6 + 1000));
        for (DetectItem item : adapter.getItems()) {
            assertEquals(DetectItem.SAFE, item.getState());
        }
        assertEquals(View.VISIBLE, root.findViewById(R.id.layout_result).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.layout_detecting).getVisibility());
        assertTrue(root.findViewById(R.id.fl_ad_container) instanceof android.widget.FrameLayout);
        assertTrue(((TextView) root.findViewById(R.id.tv_detect_title)).getText() != null);
    }
}
