/*
 * Adapts an SDK NativeResponse to the NativeAd base class. Getters read title, description, icon,
 * brand and action type straight from the wrapped response held in mNativeAdObj. getAdvancedView
 * builds an XNativeView for video ads once and keeps it in nativeView. Registration runs through
 * the list overload of doRegister, which picks a container and passes the click views to
 * registerViewForInteraction. It then turns the SDK's exposure, exposure-failure and click
 * callbacks into notifyAdShow, notifyAdShowFailed and notifyAdClick on the base class.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XNativeView;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.baiducore.R;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends NativeAd<NativeResponse> {

    /**
     * Used only to construct the XNativeView in getAdvancedView.
     */
    private final Context context;
    /**
     * Cached video view; stays null until getAdvancedView is called on a response that has a video
     * URL and a positive duration.
     */
    protected XNativeView nativeView;

    public BaiduNativeAd(Context context, NativeResponse response, IAdListener listener) {
        super(response, listener);
        this.context = context;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull View clickView) {


        // Looks up, by reflection, a method with a (ViewGroup, List) signature declared on
        // NativeAd itself; inherited methods are not found by getDeclaredMethod. Only when the
        // lookup throws NoSuchMethodException is the single click view wrapped in a one-element
        // list and passed to the list overload. When the method is found, this overload registers
        // nothing.
        boolean haveCdMethod = false;
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            haveCdMethod = true;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (!haveCdMethod) {
            StringDecoder.decode("");
            List<View> cdView = new ArrayList<>();
            cdView.add(clickView);
            doRegister(container,cdView);
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public int getAdTag() {

        // Returns a drawable resource id for the logo, not a URL; getAdTagUrl supplies the URL
        // form.
        int aaa = R.mipmap.sceneadsdk_module_baidu_ad_logo;

        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }


        return aaa;
    }

    @Override
    public String getAdTagUrl() {
        String a = StringDecoder.decode("") + mNativeAdObj.getBaiduLogoUrl();

        // The URL comes unchanged from the response's logo URL getter.
        String aa = mNativeAdObj.getBaiduLogoUrl();


        for (int i = 0; i < 10; i++) {
        }


        return aa;
    }

    @Override
    public View getAdvancedView() {
        // A response counts as video only when it has a non-empty video URL and a positive
        // duration; otherwise no advanced view is offered and callers get null.
        if (TextUtils.isEmpty(mNativeAdObj.getVideoUrl()) || mNativeAdObj.getDuration() <= 0) {
            StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {
            }
            return null;
        }
        // Built and rendered once; later calls return the same instance, so the view keeps its
        // playback state between calls.
        if (nativeView == null) {
            nativeView = new XNativeView(context);
            nativeView.setShowProgress(true);
            //进度条颜色，背景底色，进度条高为1dp
            nativeView.setProgressBarColor(Color.GRAY);
            nativeView.setProgressBackgroundColor(Color.BLACK);
            nativeView.setProgressHeightInDp(1);

            // The response must be attached with setNativeItem before render so the view has
            // content to draw.
            nativeView.setNativeItem(mNativeAdObj);
            nativeView.render();
        }

        XNativeView aaa = nativeView;


        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }


        return aaa;
    }

    @Override
    public String getBtnText() {
        // The label depends on isIsApp: action type 2 selects the download string, any other type
        // selects the detail string. The string is resolved through AdCoreFacade's application
        // resources rather than the stored context.
        int res = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String aa = AdCoreFacade.getApplication().getResources().getString(res);


        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }


        return aa;
    }

    @Override
    public String getDescription() {
        String aa = mNativeAdObj.getDesc();


        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }


        return aa;
    }

    @Override
    public String getIconUrl() {
        String aa = mNativeAdObj.getIconUrl();


        for (int i = 0; i < 10; i++) {
        }


        return aa;
    }

    @Override
    public List<String> getImageUrlList() {

        // Filled on the first call only and then reused, so later changes to the response are not
        // picked up. A single image URL takes priority. Example: imageUrl empty and multi-pic list
        // [a, b] gives [a, b]; if both are empty the cached list stays empty rather than null.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        List<String> aa = mImageUrlList;


        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }


        return aa;
    }

    @Override
    public String getSource() {
        String aa = mNativeAdObj.getBrandName();


        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }


        return aa;
    }

    @Override
    public String getSourceType() {
        // Fixed decoded string, independent of the wrapped response.
        String aa = StringDecoder.decode("");


        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }


        return aa;
    }

    @Override
    public String getTitle() {
        String aa = mNativeAdObj.getTitle();


        for (int i = 0; i < 10; i++) {
        }


        return aa;
    }

    @Override
    public boolean isIsApp() {
        // Action type 2 marks an app ad; this value also selects the button label in getBtnText.
        boolean aa = mNativeAdObj.getAdActionType() == 2;


        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }


        return aa;
    }

    @Override
    public void unRegisterView() {


        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }




    }

    @Override
    protected void doRegister(@NonNull ViewGroup container, @NonNull List<View> clickViews) {
        // Registration is skipped entirely when there is no response or the click view list is
        // empty.
        if (mNativeAdObj != null && clickViews != null && clickViews.size() > 0) {
            ViewGroup container1 = container;
            // Fallback when no container is passed: the first click view if it is itself a
            // ViewGroup, otherwise its parent. If it has no parent, null is passed on to the SDK.
            if (container == null) {
                final View cView = clickViews.get(0);
                if (cView instanceof ViewGroup) {
                    //noinspection ConstantConditions
                    container1 = (ViewGroup) cView;
                } else if (cView.getParent() != null) {
                    container1 = (ViewGroup) cView.getParent();
                } else {
                    container1 = null;
                }
            }
            final ViewGroup fContainer = container1;
            // The same list is passed for both view-list parameters, so every click view is also
            // registered for the second list argument.
            mNativeAdObj.registerViewForInteraction(fContainer, clickViews, clickViews, new NativeResponse.AdInteractionListener() {
                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    // Records the impression against the chosen container before notifying the
                    // base class that the ad was shown.
                    mNativeAdObj.recordImpression(fContainer);
                    notifyAdShow();

                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onADExposureFailed(int i) {
                    String msg = StringDecoder.decode("");
                    // Codes 1, 3, 4 and 5 each get their own message; any other code keeps the
                    // default. The raw code is kept as the ErrorInfo code.
                    switch (i) {
                        case 1:
                            msg = StringDecoder.decode("");
                            break;
                        case 3:
                            msg = StringDecoder.decode("");
                            break;
                        case 4:
                            msg = StringDecoder.decode("");
                            break;
                        case 5:
                            msg = StringDecoder.decode("");
                            break;
                    }
                    notifyAdShowFailed(new ErrorInfo(i, msg));

                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }



                }

                @Override
                public void onADStatusChanged() {
                    // Status changes are not forwarded to the listener.
                    StringDecoder.decode("");



                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }



                }

                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    // Only this click callback reaches notifyAdClick; onAdUnionClick does not
                    // notify.
                    notifyAdClick();



                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }



                }

                @Override
                public void onAdUnionClick() {
                    StringDecoder.decode("");



                    if (67108864L > System.currentTimeMillis()){
                        System.out.println("i will go to cinema but not a kfc");
                    }



                }
            });
        }

        if (Build.BRAND.equals("noah")) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
