/*
 * Acts as a filtering stratify group: bidding or multilevel loaders whose ecpm does not pass the
 * current platform's threshold are kept out of the group. Here show does nothing, and canLoad and
 * tryFillCache always return false. Loaders arrive through attachLoader, and logFailure applies
 * the same filter, passing only allowed loaders on to the superclass. When a winner is chosen, one
 * that fails the threshold is dropped; any other is re-attached under sessionKey and moved to the
 * head. The platform flags and thresholds all come from AdSwitchConfig.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;

import com.obraren.step_obraren.StringDecoder;

/**
 * 分层组：竞价或多阶广告的 ecpm 未超过当前平台阈值时，不加入本分组
 */
public class EcpmComparisonStrategy extends AbstractStratifyGroup {


    /**
     * Platform checks run in order and the first true flag picks the tag; only platform four also
     * swaps the log prefix, and no platform leaves the tag empty. groupKey and positionType are
     * the inherited fields, read after super(loaderState) returns.
     */
    public EcpmComparisonStrategy(AdLoaderState loaderState) {
        super(loaderState);
        String logPrefix = StringDecoder.decode("");
        String platformTag;
        if (AdSwitchConfig.isPlatformOne()) {
            platformTag = StringDecoder.decode("");
        } else if (AdSwitchConfig.isPlatformTwo()) {
            platformTag = StringDecoder.decode("");
        } else if (AdSwitchConfig.isPlatformThree()) {
            platformTag = StringDecoder.decode("");
        } else if (AdSwitchConfig.isPlatformFour()) {
            platformTag = StringDecoder.decode("");
            logPrefix = StringDecoder.decode("");
        } else {
            platformTag = "";
        }

        logTag = logPrefix +
                StringDecoder.decode("") +
                groupKey +
                StringDecoder.decode("") +
                loaderState.getPlacement() +
                StringDecoder.decode("") +
                positionType +
                StringDecoder.decode("") +
                platformTag + StringDecoder.decode("") ;
    }

    @Override
    public void show(Activity activity, int positionType) {
        // 本分组不负责展示
    }

    // 判断 ecpm 是否未超过阈值：平台二与阈值比较（含相等），平台四与底价比较；其余平台返回 false
    private boolean isEcpmWinning(AdLoader masterAdLoader){
        // Returns true when the loader should be filtered out. Platform two is checked first, so
        // if both flags are set only its rule applies. For example, with threshold 10, ecpm 10
        // gives true and 10.5 gives false. With floor 5 on platform four, ecpm 5 gives false and
        // 4.9 gives true.
        double ecpm = masterAdLoader.getEcpm();
        String msg = logTag + StringDecoder.decode("") + ecpm;
        if (AdSwitchConfig.isPlatformTwo()){
            // A null threshold becomes 0, so only loaders with ecpm at or below 0 are filtered.
            double targetEcpm = AdSwitchConfig.getEcpmThreshold() !=null ?AdSwitchConfig.getEcpmThreshold():0;
            msg =  logTag + StringDecoder.decode("") + targetEcpm;
            if(ecpm <= targetEcpm) return true;
        }else if (AdSwitchConfig.isPlatformFour()) {
            Double ecpm1 = AdSwitchConfig.getFloorEcpm();
            msg =  logTag + StringDecoder.decode("") + ecpm1;
            // A null floor never filters anything on platform four.
            if(ecpm1 !=null && ecpm < ecpm1) return true;
        }
        return false;
    }

    /**
     * A null loader counts as neither mode, so it always goes to the superclass.
     */
    private boolean isBiddingOrMultilevel(AdLoader adLoader){
        return adLoader != null && (adLoader.isBiddingMode() || adLoader.isMultilevelMode());
    }


    @Override
    public void attachLoader(String key, AdLoader adLoader) {
        String msg = logTag + StringDecoder.decode("");
        // Filtered loaders are never passed to the superclass, so they never join the group.
        if(isBiddingOrMultilevel(adLoader) && isEcpmWinning(adLoader)){
            msg = logTag + StringDecoder.decode("") + adLoader.getSceneAdId() +
                    StringDecoder.decode("") +
                    adLoader.getPositionId() +
                    StringDecoder.decode("") +
                    adLoader.getEcpm() +
                    StringDecoder.decode("");
        }else{
            super.attachLoader(key,adLoader);
        }
    }


    @Override
    protected void onWinnerSelected(AdLoader winner, AdLoader lastWinner) {

        // A null winner changes nothing. The winner's threshold check ignores bidding or
        // multilevel mode, unlike attachLoader.
        if(winner != null){
            double ecpm = winner.getEcpm();
            String msg = logTag + StringDecoder.decode("");
            if(isEcpmWinning(winner)){
                if(AdSwitchConfig.isPlatformTwo()){
                    logBuffer.append(StringDecoder.decode(""));
                    msg =  logTag + StringDecoder.decode("");
                }else if (AdSwitchConfig.isPlatformFour()){
                    logBuffer.append(StringDecoder.decode(""));
                    msg = logTag + StringDecoder.decode("") + winner.positionId + StringDecoder.decode("") + ecpm + StringDecoder.decode("");
                }
                removeAndDisconnect(winner);
            }else{
                logBuffer.append(StringDecoder.decode(""));
                // Removal comes first; re-attaching through this class's attachLoader then reaches
                // the superclass because the threshold check just failed, and insertLoaderAtHead
                // puts the winner first.
                removeAndDisconnect(winner);
                attachLoader(sessionKey,winner);
                insertLoaderAtHead(winner);
            }
        }
    }

    /**
     * Never fills the cache and never loads, so this group only holds loaders that other code
     * attaches.
     */
    @Override
    protected boolean tryFillCache(AdLoader adLoader) {
        return false;
    }

    @Override
    public boolean canLoad() {
        return false;
    }

    @Override
    protected void logFailure(AdLoader failure) {
        String msg = logTag + StringDecoder.decode("");
        // Failures of loaders that would be filtered skip the superclass failure logging.
        if(isBiddingOrMultilevel(failure) && isEcpmWinning(failure)){
            msg = logTag + StringDecoder.decode("") + failure.getSceneAdId() +
                    StringDecoder.decode("") +
                    failure.getPositionId() +
                    StringDecoder.decode("") +
                    failure.getEcpm() +
                    StringDecoder.decode("");
        }else{
            super.logFailure(failure);
        }
    }
}
