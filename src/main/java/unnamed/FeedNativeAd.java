/*
 * Adapts a Baidu NativeResponse to the NativeAd contract. Most getters pass fields of the response
 * straight through, the button label depends on whether the ad is an app download, and the image
 * list is built once and cached. The single-view doRegister wraps its view in a list and delegates
 * to the list overload only when NativeAd does not declare the looked-up method. The list overload
 * picks a container and registers the views with the SDK, whose callbacks forward clicks and
 * exposures to notifyAdClick and notifyAdShow.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.baiducore.R;
import com.obraren.step_obraren.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class FeedNativeAd extends NativeAd<NativeResponse> {
    public FeedNativeAd(NativeResponse nativeAdObj, IAdListener listener) {
        super(nativeAdObj, listener);
    }

    @Override
    public int getAdTag() {
        // The tag is a bundled drawable resource id, while getAdTagUrl supplies the remote logo
        // URL from the response.
        int aadvancedview = R.mipmap.sceneadsdk_module_baidu_ad_logo;
        for (int mtagurl = 0; mtagurl < 10; mtagurl++) {
        }
        return aadvancedview;
    }

    @Override
    public String getAdTagUrl() {
        String mdesc = mNativeAdObj.getBaiduLogoUrl();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mdesc;
    }

    @Override
    public View getAdvancedView() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // There is no custom view for this ad type, so callers always get null.
        return null;
    }

    @Override
    public String getTitle() {
        String mtitle = mNativeAdObj.getTitle();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return mtitle;
    }

    @Override
    public String getDescription() {
        String mtext = mNativeAdObj.getDesc();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mtext;
    }

    @Override
    public String getSource() {
        String mbebug = mNativeAdObj.getBrandName();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return mbebug;
    }

    @Override
    public String getSourceType() {
        // The source type is a constant and does not depend on the response.
        String mimage = StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mimage;
    }

    @Override
    public String getBtnText() {
        // The label is resolved from the application's resources, so AdCoreFacade must already
        // hold the application when this is called.
        int mlogo = isIsApp() ? R.string.baidu_ad_btn_ad_download : R.string.baidu_ad_btn_ad_detail;
        String mtype = AdCoreFacade.getApplication().getResources().getString(mlogo);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return mtype;
    }

    @Override
    public boolean isIsApp() {
        // Only action type 2 counts as an app download, and every other value yields the detail
        // button label.
        boolean msubtext = mNativeAdObj.getAdActionType() == 2;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return msubtext;
    }

    @Override
    public String getIconUrl() {
        String misapp = mNativeAdObj.getIconUrl();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return misapp;
    }

    @Override
    public List<String> getImageUrlList() {
        // The list is built once and cached. A single image URL wins, and the multi-picture list
        // is used only when that URL is empty. If neither is present, an empty list is cached and
        // later calls return it without checking the response again.
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (!TextUtils.isEmpty(mNativeAdObj.getImageUrl())) {
                mImageUrlList.add(mNativeAdObj.getImageUrl());
            } else if (mNativeAdObj.getMultiPicUrls() != null && mNativeAdObj.getMultiPicUrls().size() > 0) {
                mImageUrlList.addAll(mNativeAdObj.getMultiPicUrls());
            }
        }
        List<String> myValues = mImageUrlList;
        for (int mstatus = 0; mstatus < 10; mstatus++) {
        }
        return myValues;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull View view) {
        // only register through the list overload when NativeAd does not declare it
        boolean needSpecialLogic = true;
        // If the reflective lookup finds the method, the flag turns false and nothing is
        // registered here. A NoSuchMethodException is only printed, which leaves the flag true.
        try {
            NativeAd.class.getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
            needSpecialLogic = false;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
        if (needSpecialLogic) {
            StringDecoder.decode("");
            List<View> myLastView = new ArrayList<>();
            myLastView.add(view);
            // Registration goes through the list overload with the single view as the only entry.
            doRegister(adContainer,myLastView);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull List<View> clickViewList) {
        final NativeResponse mNativeAdObj = this.mNativeAdObj;
        // Nothing is registered when the response is null or the list is null or empty.
        if (mNativeAdObj != null && clickViewList != null && clickViewList.size() > 0) {
            ViewGroup container = adContainer;
            View mImageUrlList;
            // Container fallback when none is given: the first click view if it is a ViewGroup,
            // otherwise its parent cast to ViewGroup, otherwise null. A parent that is not a
            // ViewGroup would throw a ClassCastException here.
            if (adContainer == null) {
                View oview = clickViewList.get(0);
                if (oview instanceof ViewGroup) {
                    container = (ViewGroup) oview;
                    mImageUrlList = container;
                } else if (oview.getParent() != null) {
                    container = (ViewGroup) oview.getParent();
                    mImageUrlList = container;
                } else {
                    mImageUrlList = null;
                    container = null;
                }
            }else{
                mImageUrlList = container;
            }
            // The view captured for recordImpression is always the same object as container, which
            // may be null.
            final View view = mImageUrlList;
            NativeResponse nativeResponse = mNativeAdObj;
            // clickViewList is passed for both of the SDK's view-list parameters.
            nativeResponse.registerViewForInteraction(container, clickViewList, clickViewList, new NativeResponse.AdInteractionListener() {
                @Override
                public void onAdClick() {
                    StringDecoder.decode("");
                    notifyAdClick();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onAdUnionClick() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onADExposed() {
                    StringDecoder.decode("");
                    // On exposure, the impression is recorded against the captured container
                    // before the show is reported to the NativeAd listeners.
                    FeedNativeAd.this.mNativeAdObj.recordImpression(view);
                    notifyAdShow();
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                }

                @Override
                public void onADExposureFailed(int reason) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onADStatusChanged() {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            });
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void unRegisterView() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
