package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.ReservedBean;

/**
 * An {@link IAdListener} that is also told why a show or a reward failed, and of extra rewards.
 */
public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdExtraReward(ReservedBean reservedBean);

    void onStimulateFail(ErrorInfo errorInfo);
}
