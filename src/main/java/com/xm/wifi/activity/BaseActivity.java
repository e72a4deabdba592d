/*
 * Common base for activities. getResources always goes through ResourceHelper, with the custom set
 * unless a subclass overrides useCustomResources. onCreate runs the onPreCreate hook, then the
 * platform onCreate, ARouter injection and status bar styling, in that order. Back presses go
 * first to the held fragment when it is an AbstractFragment, and onDestroy dismisses and drops the
 * held dialog.
 */
package com.xm.wifi.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.xm.wifi.fragment.AbstractFragment;
import com.obraren.tool.statistics.internal.crashreport.MemoryUtil;
import com.obraren.tool.utils.StatusBarUtils;

import unnamed.ResourceHelper;

/**
 * 基类Activity
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected Fragment fragment;

    protected Dialog dialog;

    @Override
    public Resources getResources() {
        // The framework also calls this method, and the choice is made again on every call.
        boolean customResource = useCustomResources();
        if (customResource) {
            return ResourceHelper.getInstance().getCustomResources(super.getResources());
        } else {
            return ResourceHelper.getInstance().getDefaultResources(super.getResources());
        }
    }

    protected boolean useCustomResources() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // An AbstractFragment returning true consumes the press; false, or any other fragment
        // type, falls through to the default behaviour.
        if (fragment != null && fragment instanceof AbstractFragment) {
            if (((AbstractFragment) fragment).onBackPressed()) {
                return;
            }
        }

        super.onBackPressed();
    }
    /**
     * 在onCreate()方法刚开始执行调用
     */
    protected void onPreCreate() {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so an override cannot rely on anything that call sets up.
        onPreCreate();
        super.onCreate(savedInstanceState);
        // ARouter目标注入
        ARouter.getInstance().inject(this);

        // Passes the negation, so a subclass returning false from isNeedTranslateBar, as
        // ARouterShellActivity does, gets true here.
        StatusBarUtils.setStatusBarStyle(this, !isNeedTranslateBar());
    }

    protected boolean isNeedTranslateBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        MemoryUtil.recycle(this);
        super.onDestroy();

        // Dismissed after super.onDestroy, and the field is cleared so the finished activity keeps
        // no reference to it.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Replacing the intent makes later getIntent calls and the re-injection below read the new
        // extras.
        super.onNewIntent(intent);

        //如果走onNewIntent的话需要设置一下intent。
        setIntent(intent);

        // ARouter目标注入
        ARouter.getInstance().inject(this);
    }

}
