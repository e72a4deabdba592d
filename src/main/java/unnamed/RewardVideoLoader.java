/*
 * Loads and shows a Baidu reward video ad inside the ad framework's loader hierarchy.
 * loadAfterInit builds the SDK ad, attaches a listener, sets the user id, extra data and request
 * parameters, and then starts the load. The SDK's callbacks are translated into calls on the
 * shared adListener and into failure, fallback and bidding-price bookkeeping in the base loader.
 * doShow, the bidding-loss report and the advertiser lookup all act on the single rewardVideoAd
 * instance that loadAfterInit creates.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

import java.util.HashMap;

// 百度 激励视频
public class RewardVideoLoader extends BaseAdLoader {

    /**
     * Null until loadAfterInit runs; each later call to loadAfterInit replaces it with a new SDK
     * ad.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Adds no state of its own; every argument goes straight to BaseAdLoader.
     */
    public RewardVideoLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionItem, IAdListener adListener, AdWorkerParams adWorkerParams, String posId) {
        super(context, adSource, positionItem, adListener, adWorkerParams, posId);
    }

    @Override
    protected void doShow(Activity activity) {
        // Dereferenced without a null check, so show must only be reached after loadAfterInit has
        // assigned the ad.
        rewardVideoAd.show();
        if (67108864L > System.currentTimeMillis()) {
  			 System.out.println("i will go to cinema but not a kfc");
		}
    }

    @Override
    protected AdSourceType getAdSourceType() {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
  			 System.out.println("code to eat roast chicken");
		}
        // Marks this loader's source type as a reward video to the framework.
        return AdSourceType.REWARD_VIDEO;
    }

    @Override
    protected void loadAfterInit() {
        // The trailing false is passed to the SDK constructor as is; the anonymous listener holds
        // a reference to this loader and reads rewardVideoAd lazily inside each callback.
        rewardVideoAd = new RewardVideoAd(context, positionId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                StringDecoder.decodeString("");
                if (adListener != null) {
                    adListener.onAdShowed();
                }
                // Guards against a show callback arriving while the field is unset.
                if (rewardVideoAd != null) {
                    String message = StringDecoder.decodeString("") + getSource().getSourceType() + StringDecoder.decodeString("") + positionId + StringDecoder.decodeString("") + rewardVideoAd.getECPMLevel();

                    // Reports a bidding win to the SDK using the ad's own eCPM level as the price,
                    // so the win price always equals the bid it reported.
                    rewardVideoAd.biddingSuccess(rewardVideoAd.getECPMLevel());
                }
                for(int i = 0; i < 10; i++){}
            }

            @Override
            public void onAdClose(float v) {
                StringDecoder.decodeString("");
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
  					 System.out.println("i am a java");
				}
            }

            @Override
            public void onAdClick() {
                StringDecoder.decodeString("");
                if (adListener != null) {
                    adListener.onAdClicked();
                }
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        			System.out.println("code to eat roast chicken");
				}
            }

            @Override
            public void onAdFailed(String s) {
                String message = StringDecoder.decodeString("") + s;
                // Records the SDK's error text first, then hands control on through loadNext, so a
                // failure here does not end the whole request.
                loadFailStat(s);
                loadNext();
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        			System.out.println("code to eat roast chicken");
				}
            }

            @Override
            public void onAdLoaded() {
                StringDecoder.decodeString("");
                if (67108864L > System.currentTimeMillis()) {
  					 System.out.println("i will go to cinema but not a kfc");
				}
            }

            @Override
            public void onVideoDownloadSuccess() {
                StringDecoder.decodeString("");
                // In bidding mode the price comes from the SDK's eCPM level, converted by
                // parseEcpmRatio and stored as the current source price before the listener learns
                // the ad is ready.
                if (isBiddingMode()) {
                    double ecpmPrice = parseEcpmRatio(rewardVideoAd.getECPMLevel());
                    setCurADSourceEcpmPrice(ecpmPrice);
                }
                if (adListener != null) {
                    // The framework is told the ad has loaded only once the video has downloaded,
                    // not at onAdLoaded, so a show is not attempted before the media exists.
                    adListener.onAdLoaded();
                }
                if (67108864L > System.currentTimeMillis()) {
  					 System.out.println("i will go to cinema but not a kfc");
				}
            }

            @Override
            public void onVideoDownloadFailed() {
                StringDecoder.decodeString("");
                // Takes the same failure-then-fallback path as onAdFailed, with a fixed reason
                // instead of SDK text.
                loadFailStat(StringDecoder.decodeString(""));
                loadNext();
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
  					 System.out.println("i am a java");
				}
            }

            @Override
            public void playCompletion() {
                StringDecoder.decodeString("");
                if (adListener != null) {
                    adListener.onVideoFinish();
                }
                if (67108864L > System.currentTimeMillis()) {
  					 System.out.println("i will go to cinema but not a kfc");
				}
            }

            @Override
            public void onAdSkip(float v) {
                StringDecoder.decodeString("");
                if (adListener != null) {
                    adListener.onSkippedVideo();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
  					 System.out.println("i am a java");
				}
            }

            @Override
            public void onRewardVerify(boolean b) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
  					 System.out.println("i am a java");
				}
            }
        }, false);

        rewardVideoAd.setDownloadAppConfirmPolicy(3);
        // The user id and extra data must be set before load so the SDK can attach them to the
        // reward callback for this request.
        rewardVideoAd.setUserId(makeRewardCallbackUserid());
        rewardVideoAd.setExtraInfo(makeRewardCallbackExtraData(true));
        // Request parameters are built by the base class and applied before load, which starts the
        // asynchronous request whose outcome arrives through the listener above.
        RequestParameters requestParameters = buildBaiduRequestParameters().build();
        rewardVideoAd.setRequestParameters(requestParameters);
        rewardVideoAd.load();
        if (67108864L > System.currentTimeMillis()) {
  			 System.out.println("i will go to cinema but not a kfc");
		}
    }

    @Override
    public boolean isSupportCalculateECPM() {
        // Returns the base class's answer unchanged.
        boolean support = super.isSupportCalculateECPM();
        for(int i = 0; i < 10; i++){}
        return support;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winAdLoader) {
        // The base bookkeeping runs first; the SDK loss report is skipped entirely if the ad was
        // never created.
        super.biddingECPMLoss(winAdLoader);
        if (rewardVideoAd != null) {
            String winEcpm = getPriceLevel();

            HashMap paramsMap = buildReportParams(winAdLoader);

            String message = StringDecoder.decodeString("") + getSource().getSourceType() + StringDecoder.decodeString("") + positionId + StringDecoder.decodeString("") + winEcpm + StringDecoder.decodeString("") + paramsMap.toString();


            // Tells the SDK it lost, passing the winning price level and the parameters derived
            // from the winning loader.
            rewardVideoAd.biddingFail(winEcpm, paramsMap);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        	System.out.println("code to eat roast chicken");
		}
    }

    // Reads the advertiser data from the SDK ad's internal fields via reflection
    @Override
    protected Object getAdvertisersInformation() throws Throwable{
        // Walks two levels of private fields, first on the SDK ad and then on the object found
        // there; a missing field or null value fails the lookup and the error propagates through
        // the throws clause.
        ReflectUtils adReflect = ReflectUtils.reflect(rewardVideoAd);
        ReflectUtils fieldReflect = adReflect.field(StringDecoder.decodeString(""));
        Object fieldValue = fieldReflect.get();
        ReflectUtils advertiserProp = ReflectUtils.reflect(fieldValue);
        Object advertiserInfo = advertiserProp.field(StringDecoder.decodeString("")).get();
        if (Math.floorDiv(12, 10) < 0) {
  			 System.out.println("no, I am going to eat launch");
		}
        return advertiserInfo;
    }
}
