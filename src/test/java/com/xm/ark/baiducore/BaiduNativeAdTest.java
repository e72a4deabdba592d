package com.xm.ark.baiducore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.view.style.INativeAdRender;
import com.xm.ark.adcore.ad.view.style.NativeAdLayFactory;
import com.xm.ark.adcore.core.SceneAdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

import unnamed.FeedNativeAd;

/** J9, Baidu part: the Baidu source starts the network, and a native ad drawn in the SDK's default look and shown in its container reports show and click. */
@RunWith(RobolectricTestRunner.class)
public class BaiduNativeAdTest {

    @Test
    public void aSourceWithoutAnAppIdStaysNotReady() {
        baiduSource source = new baiduSource();
        source.init(RuntimeEnvironment.getApplication(), SceneAdParams.builder().appName("app").build());
        assertFalse(source.isReady());
    }

    @Test
    public void nativeAdInItsContainerReportsShowAndClick() {
        Context context = RuntimeEnvironment.getApplication();
        baiduSource source = new baiduSource();
        source.init(context, SceneAdParams.builder().appName("app").baiduAppId("baidu-app").build());
        assertTrue(source.isReady());

        final NativeResponse[] loaded = new NativeResponse[1];
        new BaiduNativeManager(context, "feed-position").loadFeedAd(new RequestParameters.Builder().build(),
                new BaiduNativeManager.FeedAdListener() {
                    @Override
                    public void onNativeLoad(List<NativeResponse> ads) {
                        loaded[0] = ads.get(0);
                    }

                    @Override
                    public void onNativeFail(int code, String message) {
                    }

                    @Override
                    public void onNoAd(int code, String message) {
                    }

                    @Override
                    public void onLpClosed() {
                    }

                    @Override
                    public void onVideoDownloadSuccess() {
                    }

                    @Override
                    public void onVideoDownloadFailed() {
                    }
                });
        ShadowLooper.idleMainLooper();
        assertNotNull(loaded[0]);

        final int[] events = new int[2];
        FeedNativeAd ad = new FeedNativeAd(loaded[0], new AdLoadListener() {
            @Override
            public void onAdShowed() {
                events[0]++;
            }

            @Override
            public void onAdClicked() {
                events[1]++;
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        INativeAdRender render = NativeAdLayFactory.getNativeAdRender(0, activity, container, ad);
        render.setNativeDate(ad);
        container.addView(render.getAdContainer());
        assertEquals(0, events[0]);

        activity.setContentView(container);
        ShadowLooper.idleMainLooper();
        assertEquals(1, events[0]);
        TextView title = render.getAdContainer().findViewById(com.xm.ark.R.id.ads_native_title);
        assertEquals(loaded[0].getTitle(), title.getText().toString());
        render.getAdContainer().findViewById(com.xm.ark.R.id.ads_native_btn).performClick();
        assertEquals(1, events[1]);
    }
}
