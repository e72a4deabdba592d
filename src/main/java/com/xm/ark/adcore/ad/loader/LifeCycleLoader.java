/*
 * Ties an ad loader's callbacks to the lifecycle of the Activity it is shown in. Before showing,
 * preDoShow drops any earlier binding and binds a single lazily created observer to the activity
 * through LifecycleBinder. Each lifecycle event on that observer passes through a private handler
 * to an empty protected hook that subclasses override. After showing, postDoShow arranges for the
 * binding to be removed when the ad container detaches, but only for the listed special source
 * types. The observable and lifecycleObserver fields are the state these steps share.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleObserver;

import com.xm.ark.adcore.ad.controller.AdViewHelper;
import com.xm.ark.adcore.ad.lifecycle.AutoUnregisterLifeObserver;
import com.xm.ark.adcore.ad.lifecycle.LifecycleBinder;
import com.xm.ark.adcore.global.AdSourceType;
import com.obraren.step_obraren.StringDecoder;

public abstract class LifeCycleLoader {

    /**
     * Fallback log tag, used only when this instance is not an AdLoader.
     */
    private String tag = StringDecoder.decode("");

    protected LifecycleBinder.LifecycleObservable observable;
    protected LifecycleObserver lifecycleObserver;


    private void handlerOnCreate() {
        tag();
        String message = this + StringDecoder.decode("");
        onCreate();
    }

    private void handlerOnDestroy() {
        tag();
        String message = this + StringDecoder.decode("");
        onDestroy();
    }

    private void handlerOnPause() {
        tag();
        String message = this + StringDecoder.decode("");
        onPause();
    }

    private void handlerOnResume() {
        tag();
        String message = this + StringDecoder.decode("");
        onResume();
    }

    private void handlerOnStart() {
        tag();
        String message = this + StringDecoder.decode("");
        onStart();
    }

    private void handlerOnStop() {
        tag();
        String message = this + StringDecoder.decode("");
        onStop();
    }

    private String tag() {
        // AdLoader subclasses log under their own AD_LOG_TAG; any other subclass uses the tag
        // field.
        return this instanceof AdLoader ? ((AdLoader) this).AD_LOG_TAG : tag;
    }

    /**
     * Linear search of specialTypes: a null array throws, and an empty one leaves the binding in
     * place. On a match with a non-null container, removal waits until the container detaches, so
     * the hooks keep firing while the ad view is attached.
     */
    protected void checkAndRemoveInSpecialType(ViewGroup adViewContainer, int inSourceType, AdSourceType[] specialTypes) {
        boolean isSpecialType = false;
        for (AdSourceType specialType : specialTypes) {
            if (specialType.getType() == inSourceType) {
                isSpecialType = true;
                break;
            }
        }
        if (isSpecialType && adViewContainer != null) {
            AdViewHelper.listenViewDetach(adViewContainer, null, () -> LifeCycleLoader.this.removeObserver());
        }
    }

    protected LifecycleObserver getLifecycleObserver() {
        // Created once and cached, so removeObserver passes the very instance that
        // reInitObservable bound.
        if (this.lifecycleObserver == null) {
            //专门处理生命周期
            this.lifecycleObserver = new AutoUnregisterLifeObserver() {
                @Override
                public void onCreate() {
                    handlerOnCreate();
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onStart() {
                    handlerOnStart();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onResume() {
                    handlerOnResume();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onStop() {
                    handlerOnStop();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }

                @Override
                public void onPause() {
                    handlerOnPause();
                    for (int i = 0; i < 10; i++) {
                    }
                }

                @Override
                public void onDestroy2() {
                    handlerOnDestroy();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            };
        }

        return lifecycleObserver;
    }

    protected void postDoShow(ViewGroup adViewContainer, int inSourceType, AdSourceType[] specialTypes) {
        // For source types not in specialTypes nothing is scheduled here, and the binding lasts
        // until the next reInitObservable or an explicit removeObserver.
        checkAndRemoveInSpecialType(adViewContainer, inSourceType, specialTypes);

    }

    protected void preDoShow(Activity activity) {
        reInitObservable(activity);
    }

    protected void reInitObservable(Activity activity) {
        // Removing first keeps a repeated show from leaving the same observer bound to an earlier
        // activity too.
        removeObserver();
        //先检查回收
        if (activity != null && !activity.isDestroyed()) {
            observable = LifecycleBinder.bind(activity, getLifecycleObserver());
        }
    }

    protected void removeObserver() {
        //自动清除
        if (observable != null) {
            StringDecoder.decode("");
            // getLifecycleObserver here returns the cached instance, or creates a fresh one if
            // none was ever made.
            observable.removeObserver(getLifecycleObserver());
        }
    }

    /**
     * 运行环境回调
     **/

    protected void onResume() {
    }


    /**
     * Empty by default. Subclasses override these hooks, each of which runs from the private
     * handler for its matching lifecycle event.
     */
    protected void onCreate() {
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    protected void onPause() {
    }

    protected void onDestroy() {
    }
}
