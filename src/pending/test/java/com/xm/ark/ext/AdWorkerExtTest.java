package com.xm.ark.ext;

import static org.junit.Assert.assertEquals;

import com.xm.ark.base.common.ad.SceneAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The JS bridge's ad worker: a position whose config can't be had ends in its listener's failure callback. */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerExtTest {

    @Test
    public void positionWithoutConfigEndsInFailure() throws InterruptedException {
        final List<String> failures = new ArrayList<>();
        AdWorkerExt worker = new AdWorkerExt(RuntimeEnvironment.getApplication(), new SceneAdRequest("7"), null,
                new SimpleAdListenerExt() {
                    @Override
                    public void onAdFailed(String msg) {
                        failures.add(msg);
                    }
                });
        worker.load();
        for (int i = 0; i < 50 && failures.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
        }
        assertEquals(1, failures.size());
    }
}
