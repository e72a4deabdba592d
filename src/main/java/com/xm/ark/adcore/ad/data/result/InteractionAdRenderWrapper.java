package com.xm.ark.adcore.ad.data.result;

import com.xm.ark.adcore.ad.view.style.IInteractionAdRender;

/**
 * The interstitial render that a GDT loader puts around the render it is given (AdLoader.wrapperRender): each call
 * goes on to the given render.
 */
public class InteractionAdRenderWrapper extends NativeAdRenderWrapper implements IInteractionAdRender {

    public InteractionAdRenderWrapper(IInteractionAdRender adRender) {
        super(adRender);
    }
}
