/*
 * SettingPresenter signs the account out when settings are submitted. It clears AccountStore,
 * empties the request token, posts an AccountEvent with code 4 on the default EventBus, and then
 * tells the callback. destroy sets a flag and drops the callback, so submissions after destroy
 * still clear state but notify no one.
 */
package com.quavafen.stepaward.module.setting;

import android.content.Context;
import android.os.Build;

import com.quavafen.stepaward.business.event.AccountEvent;
import com.obraren.tool.network.RequestBuilder;

import org.greenrobot.eventbus.EventBus;

import unnamed.AccountStore;
import unnamed.Lifecycle2;

public class SettingPresenter implements Lifecycle2 {

    private boolean destroyed;
    private SettingCallback callback;

    public SettingPresenter(Context context, SettingCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void destroy() {
        destroyed = true;
        // Dropping the reference stops the presenter from holding the screen; the destroyed flag
        // keeps submitSettings from calling the now-null field.
        callback = null;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void submitSettings() {
        // Clearing before posting means any subscriber reading the store or token already finds
        // them empty.
        AccountStore.clear();
        RequestBuilder.setToken("");

        EventBus
                .getDefault().post(new AccountEvent(4));

        // After destroy the callback is null, so this check prevents a NullPointerException.
        if (!destroyed) {
            callback.onSettingsSubmitted();
        }
        long libraryCount = 64 * 1024 * 1024;
        if (libraryCount > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
