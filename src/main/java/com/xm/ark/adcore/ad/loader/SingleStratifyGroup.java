/*
 * Collects ad loaders into a layered group that never shows ads itself: canLoad always reports
 * false, show has no visible effect and tryFillCache always declines. Loaders enter through
 * addLoader, which drops any loader whose isSupportCache is false. dispatchLoad attaches each
 * loader to the session key, and in some cases moves it to the head, before handing it to the
 * parent class's dispatch.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.obraren.step_obraren.StringDecoder;

/**
 * 单一广告分层组：只接收支持缓存的加载器，自身不展示广告
 */
public class SingleStratifyGroup extends AbstractAdChainLoader {

    public SingleStratifyGroup(AdLoaderState state) {
        super(state);
        // str1 is the default prefix of the log tag. The switches are tested in the order shown,
        // and the first one that is on sets the suffix str2. Only the prefix-switch branch also
        // replaces str1, and when no switch is on the suffix stays empty.
        String str1 = StringDecoder.decode("");
        String str2;
        // 根据开关选择日志标识
        if (AdSwitchConfig.isPrimarySwitchOn()) {
            str2 = StringDecoder.decode("");
        } else if (AdSwitchConfig.isSecondarySwitchOn()) {
            str2 = StringDecoder.decode("");
        } else if (AdSwitchConfig.isTertiarySwitchOn()) {
            str2 = StringDecoder.decode("");
        } else if (AdSwitchConfig.isPrefixSwitchOn()) {
            str2 = StringDecoder.decode("");
            str1 = StringDecoder.decode("");
        } else {
            str2 = "";
        }
        // The tag combines prefix, group key, placement, position type and suffix, so log output
        // can be told apart per group and placement.
        this.logTag = str1  + StringDecoder.decode("") + groupKey + StringDecoder.decode("") + state.getPlacement() + StringDecoder.decode("") + positionType + StringDecoder.decode("") + str2 + StringDecoder.decode("");
    }

    @Override
    public boolean canLoad() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        // Always reporting false means this group never presents itself as having a loader ready
        // to load.
        return false;
    }

    @Override
    public void show(Activity activity, int pageId) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    protected void dispatchLoad(AdLoader adLoader) {
        String loadMsg = logTag + StringDecoder.decode("");
        // With no notifier the loader is only attached to the session. Otherwise it is removed,
        // attached again and inserted at the head, so it ends up first in the list before the
        // parent dispatch runs.
        if (notifier == null) {
            attachLoader(sessionKey, adLoader);
        } else {
            logBuffer.append(StringDecoder.decode(""));
            removeLoader(adLoader, false);
            attachLoader(sessionKey, adLoader);
            insertLoaderAtHead(adLoader);
        }
        super.dispatchLoad(adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void addLoader(AdLoader adLoader) {
        // A loader that cannot be cached returns here without any call to the parent, so it never
        // joins this group's list.
        if (!adLoader.isSupportCache()) {
            String rejectMsg = logTag + adLoader + StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        super.addLoader(adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected boolean tryFillCache(AdLoader adLoader) {
        if(Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("code to eat roast chicken");
        }

        // Returning false means this group never reports a successful cache fill through this
        // method.
        return false;
    }

}
