/*
 * Abstract base for ad loaders that bid server-to-server: a subclass fetches a quote in loadBidAd
 * and hands it to applyS2sPrice, which stores the bid data, sets the source price and signals that
 * a price is ready. When the auction settles, the base class calls biddingECPMWin or
 * biddingECPMLoss, which set the win or loss flags, compute a settlement price in cents and call
 * the subclass reportBidWin or reportBidLoss. The bid fields are shared state: the settlement
 * methods read bidToken and bidRequestId, which only applyS2sPrice writes.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;
import com.obraren.step_obraren.StringDecoder;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.StatisticsReporter;

/**
 * 类描述：所有S2S请求的代码开发通用模板
 */
public abstract class S2sBiddingAdLoader extends AdLoader {

    /**
     * Quote data from the bid response; all four fields stay null until applyS2sPrice runs.
     */
    protected String s2sAdId;
    protected Double s2sPrice;
    protected String bidToken;
    protected String bidRequestId;
    /**
     * Still written by both settlement paths.
     */
    @Deprecated
    protected boolean bidWon;
    /**
     * Set only on the win path, in cents; the loss path sets lossEcpmCents instead.
     */
    protected int winEcpmCents;
    protected int lossEcpmCents;
    protected AdLoader competitorLoader;
    protected AdLoader winnerLoader;

    public S2sBiddingAdLoader(Context context, AdSource adSource, PositionConfigBean.PositionConfigItem positionConfig,
            IAdListener adListener, AdWorkerParams adWorkerParams, String adNetWorkSlotId) {
        super(context, adSource, positionConfig, adListener, adWorkerParams, adNetWorkSlotId);
    }

    @Override
    protected boolean isBiddingModeS2s() {
        return true;
    }

    @Override
    protected void biddingECPMLoss(AdLoader winnerAdLoader) {
        super.biddingECPMLoss(winnerAdLoader);
        // The parent handler runs first, even when bidding mode is off.
        if (!isBiddingMode()) {
            return;
        }

        bidWon = false;
        // Sets the flag the win path clears and clears the one it sets, so whichever settlement
        // runs last decides the mode.
        addLoadMode(8);
        removeLoadMode(4);
        winnerLoader = winnerAdLoader;

        // The loss price comes from the winner's eCPM, not this loader's own.
        lossEcpmCents = toLossCents(winnerAdLoader.getEcpmByProperty());

        String lossPriceLog = StringDecoder.decode("") + winnerLoader.getEcpmByProperty() +
                StringDecoder.decode("") + lossEcpmCents + StringDecoder.decode("");
        String lossReportLog = StringDecoder.decode("") + getSource().getSourceType() +
                StringDecoder.decode("") + lossEcpmCents + StringDecoder.decode("");
        reportBidLoss();

        String lossStatLog = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId
                + StringDecoder.decode("") + lossEcpmCents;
        // A config switch can suppress the load-failure stat for bid losses.
        if (!AdConfigManager.getInstance().isSkipBiddingLossFailStat()) {
            loadFailStat(StringDecoder.decode(""));
        }

        // 调用已有的竞价结果上报
        if (!TextUtils.isEmpty(bidRequestId)) {
            StatisticsReporter.reportAdOpen(this.mStatisticsAdBean, false, lossEcpmCents);
        }
    }

    @Override
    protected void biddingECPMWin(AdLoader competitorAdLoader) {
        super.biddingECPMWin(competitorAdLoader);
        if (!isBiddingMode()) {
            return;
        }

        bidWon = true;
        addLoadMode(4);
        removeLoadMode(8);
        competitorLoader = competitorAdLoader;

        winEcpmCents = calcWinCents();

        String winReportLog = StringDecoder.decode("") + getSource().getSourceType() +
                StringDecoder.decode("") + winEcpmCents + StringDecoder.decode("");
        reportBidWin();

        String winStatLog = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId
                + StringDecoder.decode("") + winEcpmCents;

        // Here the bid token, not the request id, gates the report.
        if (!TextUtils.isEmpty(bidToken)) {
            StatisticsReporter.reportAdOpen(this.mStatisticsAdBean, true, winEcpmCents);
        }
    }


    /**
     * 保存S2S报价并通知取价成功
     */
    protected void applyS2sPrice(String s2sAdId, Double s2sPrice, String bidToken, String bidRequestId) {
        this.s2sAdId = s2sAdId;
        this.s2sPrice = s2sPrice;
        this.bidToken = bidToken;
        this.bidRequestId = bidRequestId;

        // Sets the price before the timeout reset and the success signal, so the rest of the flow
        // sees the quoted price.
        setCurADSourceEcpmPrice(s2sPrice);
        resetLoadAdTimeOutHandler();
        mStatisticsAdBean.setS2sRequestPriceTime(SystemClock.uptimeMillis());
        String priceLog = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId
                + StringDecoder.decode("") + s2sPrice;

        // Called last, after every field and timestamp is stored.
        biddingS2SGetPriceSuccess();
    }


    @Override
    public boolean isSupportCalculateECPM() {
        return true;
    }

    /**
     * 返回降价后的相关字段值
     */
    protected int toLossCents(double myPrice) {
        BigDecimal biddingFailRmbAdd = AdConfigManager.getInstance().getBiddingFailRmbAdd();
        BigDecimal price = BigDecimal.valueOf(myPrice);
        // The value is cut to a whole unit before being scaled, so the result is always a multiple
        // of 100; for example, 12.34 plus an add-on of 0.5 gives 12.84, which truncates to 12 and
        // returns 1200.
        return price.add(biddingFailRmbAdd).setScale(0, RoundingMode.DOWN).multiply(BigDecimal.valueOf(100)).intValue();
    }

    /**
     * 返回计算的胜利价格（单位分）
     */
    protected int calcWinCents() {
        BigDecimal biddingSuccessRmbAdd = AdConfigManager.getInstance().getBiddingSuccessRmbAdd();
        // Gives a whole number from 1 to 5, so one to five cents come off this loader's own eCPM.
        double floatRate = Math.floor(Math.random() * 5 + 1);
        double myPrice = getEcpmByProperty() - floatRate * 0.01;

        // If there is no competitor, its price falls back to this loader's own eCPM.
        double competitorPrice = getEcpmByProperty();
        if (competitorLoader != null) {
            competitorPrice = competitorLoader.getEcpmByProperty();
        }
        //优先使用第一名+配置的加价，若加价后金额大于自己则使用自己的价格减去浮动系数的价格
        myPrice = Math.min(myPrice, competitorPrice + biddingSuccessRmbAdd.doubleValue());
        // Keeps a low price or a negative add-on from giving negative cents.
        myPrice = Math.max(0, myPrice);
        return BigDecimal.valueOf(myPrice).multiply(BigDecimal.valueOf(100)).intValue();
    }


    protected void startBidCountdown() {
        String countdownLog = StringDecoder.decode("") + getSource().getSourceType() + StringDecoder.decode("") + positionId
                + StringDecoder.decode("");
        // The countdown starts before the request is sent, so the timer also covers the time spent
        // requesting.
        startCountTime();
        loadBidAd();
    }

    /**
     * 发起竞价广告请求
     */
    protected abstract void loadBidAd();

    /**
     * 上报竞价成功
     */
    protected abstract void reportBidWin();

    /**
     * 上报竞价失败
     */
    protected abstract void reportBidLoss();
}
