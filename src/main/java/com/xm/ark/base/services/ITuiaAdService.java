/*
 * Declares the contract for launching Tuia content with a trace id, user id and scene path, and
 * for producing an ad source object. It also provides a fallback that does nothing for the first
 * and returns a placeholder for the second.
 */
package com.xm.ark.base.services;

import android.content.Context;

import androidx.annotation.Keep;

import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;
import com.obraren.step_obraren.StringDecoder;

@Keep
public interface ITuiaAdService extends IModuleService {

    void launchTuia(Context context,
                    String traceId,
                    int userId,
                    SceneAdPath sceneAdPath);

    Object generateTuiaFoxAdSource();


    /**
     * Fallback implementation: launchTuia ignores all of its arguments, and
     * generateTuiaFoxAdSource returns a new plain Object on every call, so a caller must not cast
     * the result to a concrete ad source type.
     */
    @Keep
    final class EmptyService extends BaseModuleService implements ITuiaAdService {
        public static final String ERROR_MSG = StringDecoder.decode("");

        @Override
        public void launchTuia(Context context, String traceId, int userId, SceneAdPath sceneAdPath) {

            if(67108864L > System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public Object generateTuiaFoxAdSource() {

            final Object e = new Object();

                for(int i=0;i<10;i++){

                }

            return e;
        }
    }
}
