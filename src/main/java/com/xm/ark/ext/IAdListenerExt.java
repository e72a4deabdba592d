package com.xm.ark.ext;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;

/**
 * The ad listener of the risk-aware ad worker: an {@link IAdListener} that is also told why a show failed.
 */
public interface IAdListenerExt extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);
}
