/*
 * Drives the detection list adapter on Robolectric's paused main looper. Setting the built items
 * starts the first step. Each advance of the clock by STEP_MILLIS marks one item SAFE and moves
 * CHECKING on to the next, while the listener records every progress position and counts
 * completions.
 */
package com.xm.wifi.safedetect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xm.wifi.safedetect.data.DetectItem;
import com.xm.wifi.safedetect.data.DetectListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The safety check's steps run one after another, each reported, then the end that opens the result. */
@RunWith(RobolectricTestRunner.class)
public class DetectStepsTest {

    @Test
    public void stepsAreCheckedInTurnAndTheEndIsReportedOnce() {
        List<Integer> progress = new ArrayList<>();
        // A one-element array lets the anonymous listener raise the count, since a plain local int
        // could not be changed from inside it.
        int[] completed = {0};
        DetectListAdapter adapter = new DetectListAdapter(false, new DetectListAdapter.OnDetectListener() {
            @Override
            public void onDetectProgress(int position, String titleText) {
                progress.add(position);
            }

            @Override
            public void onDetectComplete() {
                completed[0]++;
            }
        });
        adapter.setItems(new DetectItemBuilder().buildDetectItems());
        List<DetectItem> items = adapter.getItems();
        assertEquals(6, items.size());
        assertEquals(DetectItem.CHECKING, items.get(0).getState());
        assertEquals(DetectItem.WAITING, items.get(1).getState());

        // One step's worth of virtual time settles item 0 only, so completion must not have fired
        // yet with five items left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DetectListAdapter.STEP_MILLIS));
        assertEquals(DetectItem.SAFE, items.get(0).getState());
        assertEquals(DetectItem.CHECKING, items.get(1).getState());
        assertEquals(0, completed[0]);

        // Six more steps cover the remaining five items with one to spare, so a second completion
        // or an extra progress call would show up in the asserts below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DetectListAdapter.STEP_MILLIS * 6));
        for (DetectItem item : items) {
            assertEquals(DetectItem.SAFE, item.getState());
        }
        assertEquals(List.of(0, 1, 2, 3, 4, 5), progress);
        assertEquals(1, completed[0]);
    }
}
