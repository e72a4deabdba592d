package com.xm.ark.adcore.ad.view.style;

/**
 * Draws a native ad as an interstitial (inside the native interstitial dialog).
 */
public interface IInteractionAdRender extends INativeAdRender {
}
