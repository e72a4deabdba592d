package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.widget.FrameLayout;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.SceneAdParams;
import com.xm.ark.adcore.global.AdSourceType;
import com.xm.ark.baiducore.baiduSource;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * J9, Baidu part: the factory's loaders for Baidu's banner (13), stream banner (7) and draw video (15) types load
 * through the Baidu stand-in and count as the kind of ad that they are. (Showing goes through the worker's chain.)
 */
@RunWith(RobolectricTestRunner.class)
public class BaiduBannerAdTest {

    @Before
    public void registerServices() throws Exception {
    }

    @Test
    public void bannerStreamAndDrawVideoLoadersLoadAsTheirKind() {
        baiduSource source = new baiduSource();
        source.init(RuntimeEnvironment.getApplication(), SceneAdParams.builder().appName("app").baiduAppId("baidu-app").build());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(new FrameLayout(activity));
        int[] adTypes = {13, 7, 15};
        Class<?>[] loaderTypes = {BaiduBannerAd.class, BaiduStreamAdWorker.class, BaiduDrawVideoAd.class};
        AdSourceType[] kinds = {AdSourceType.BANNER, AdSourceType.BANNER, AdSourceType.FEED};
        for (int i = 0; i < adTypes.length; i++) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdType(adTypes[i]);
            item.setAdId("unit-" + adTypes[i]);
            item.setBestWaiting(5000);
            item.setThirdEcpm(1.0);
            AdLoader loader = AdLoaderFactory4.create(activity, source, item, new AdLoadListener(), params, "7");
            assertSame(loaderTypes[i], loader.getClass());
            loader.load();
            ShadowLooper.idleMainLooper();
            assertSame(loader, loader.getSucceedLoader());
            assertEquals(kinds[i], loader.getAdInfo().getAdSourceType());
        }
    }
}
