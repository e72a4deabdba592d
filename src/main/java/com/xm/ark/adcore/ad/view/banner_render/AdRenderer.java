/*
 * Contract for putting one native ad's content into a view.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import com.xm.ark.adcore.ad.data.result.NativeAd;

public interface AdRenderer {

    void render(NativeAd<?> nativeAd);
    
    
}
