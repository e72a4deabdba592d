/*
 * Declares the Alipay login authorization contract and a fallback implementation whose authorize
 * call does nothing.
 */
package com.xm.ark.base.services;

import android.app.Activity;

import androidx.annotation.Keep;

import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.obraren.step_obraren.StringDecoder;

@Keep
public interface IAliLoginService extends IModuleService {
    
    /**
     * Implementations report the outcome through callback, which may arrive on a worker thread.
     */
    void callAliLoginAuthorize(Activity activity, IAliCallback callback);

    
    /**
     * Fallback implementation: its authorize call never invokes the callback, so a caller waiting
     * on it gets no result.
     */
    @Keep
    final class EmptyService extends BaseModuleService implements IAliLoginService {
        public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void callAliLoginAuthorize(Activity activity, IAliCallback callback) {

            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
