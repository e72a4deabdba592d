package unnamed;

import android.content.Context;
import android.util.ArrayMap;

import com.baidu.mobads.sdk.api.RequestParameters;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.S2sBiddingAdLoader;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.managers.BidRecordManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The Baidu loaders' base: the price of a Baidu ad comes with its material (client-side bidding), and the loaders
 * report their bid results to the Baidu SDK themselves.
 */
public abstract class BaseAdLoader extends S2sBiddingAdLoader {

    public BaseAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfigItem,
                        IAdListener adListener, AdWorkerParams adWorkerParams, String positionId) {
        super(context, adSource, positionConfigItem, adListener, adWorkerParams, positionId);
    }

    /**
     * A Baidu ad gets its price when it loads, so there is no server price to wait for.
     */
    @Override
    protected boolean isBiddingModeS2s() {
        return false;
    }

    /**
     * The material loads with the price in {@link #loadAfterInit()}.
     */
    @Override
    protected void loadBidAd() {
    }

    /**
     * Reported to the SDK by the loaders when the ad shows (biddingSuccess).
     */
    @Override
    protected void reportBidWin() {
    }

    /**
     * Reported to the SDK by the loaders in biddingECPMLoss (biddingFail).
     */
    @Override
    protected void reportBidLoss() {
    }

    /**
     * The SDK's eCPM level (cents per thousand shows, as text) in yuan.
     */
    protected double parseEcpmRatio(String ecpmLevel) {
        try {
            return Double.parseDouble(ecpmLevel) / 100D;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * The price that beat this ad, in cents, as the SDK's bidding-fail notice takes it.
     */
    protected String getPriceLevel() {
        return String.valueOf(lossEcpmCents);
    }

    /**
     * The winner of the bidding, for the SDK's bidding-fail notice.
     */
    protected HashMap<String, Object> buildReportParams(AdLoader winner) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("ecpm", lossEcpmCents);
        if (winner != null && winner.getSource() != null) {
            params.put("adn", winner.getSource().getSourceType());
        }
        return params;
    }

    /**
     * A request that carries the last bidding result of this ad type.
     */
    protected RequestParameters.Builder buildBaiduRequestParameters() {
        RequestParameters.Builder builder = new RequestParameters.Builder();
        ArrayMap<String, String> bidParams = BidRecordManager.getInstance().getBaiduParams(positionType, isCache());
        if (bidParams != null) {
            for (Map.Entry<String, String> entry : bidParams.entrySet()) {
                builder.addExtra(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    protected void notifyShowFailed(int errorCode, String errorMessage) {
        if (adListener != null) {
            if (adListener instanceof IAdListener2) {
                ((IAdListener2) adListener).onAdShowFailed(new ErrorInfo(errorCode, errorMessage));
            } else {
                adListener.onAdShowFailed();
            }
        }
    }
}
