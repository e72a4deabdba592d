package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.wifi.web.adView.PreLoadAdWorker2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The safety check's ad slots are made by the pre-load manager from a callback that names their position. */
@RunWith(RobolectricTestRunner.class)
public class PreLoadAdManagerTest {

    @Test
    public void makesAWorkerForTheNamedPositionAndRefusesACallbackWithoutOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreLoadAdWorker2 worker = PreLoadAdManager.getInstance().createAdWorker(activity,
                new PreLoadCallback.Builder().setAdPosition("1001").setAdListener(new AdLoadListener()).build());
        assertEquals("1001", worker.getAdPosIdStr());

        assertNull(PreLoadAdManager.getInstance().createAdWorker(activity, new PreLoadCallback.Builder().build()));
        // a hidden position is the empty string here: the safety check's slots are refused the same way
        assertNull(PreLoadAdManager.getInstance().createAdWorker(activity,
                new PreLoadCallback.Builder().setAdPosition("").build()));
    }
}
