/*
 * Base activity that adds a lazily created progress dialog, an optional back route, a
 * test-environment banner and a fixed font scale on top of AppCompatActivity. onCreate reads the
 * back route from the launching intent. finish then either closes normally or launches that route
 * through the scene-ad service and closes half a second later. onResume adds a red, tap-to-dismiss
 * banner with the app name when the service reports a test build. onDestroy dismisses the dialog
 * and sets the flag that makes showDialog do nothing afterwards.
 */
package com.xm.ark.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.utils.DialogUtils;
import com.obraren.step_obraren.StringDecoder;

/**
 * 基础{@link AppCompatActivity}
 */
public abstract class BaseActivity extends AppCompatActivity implements IDialogLoading {

    /**
     * Set in onDestroy and never cleared; showDialog checks it through isDestory.
     */
    private boolean mIsDestory;
    protected AlertDialog mDialog;

    /**
     * 是否初始化测试环境提示框
     */
    protected boolean mIsInitTestTip = false;

    /**
     * Route read from the launch intent. When it is non-empty, finish launches it before closing,
     * and the first such call clears it.
     */
    protected String mBackRounte;

    private void initTestTip() {
        if (ModuleService.getService(IModuleSceneAdService.class).isTest()) {
            //界面可能进入多次，不重复添加提示框
            if (!mIsInitTestTip) {
                TextView appNameTv = new TextView(getApplicationContext());
                appNameTv.setBackgroundColor(0xffff0000);
                appNameTv.setTextColor(0xffffffff);
                appNameTv.setPadding(5,5,5,5);
                appNameTv.setText(StringDecoder.decode("") + AppUtils.getAppName(getApplicationContext(), getPackageName()));
                // The banner is added to the decor view with FrameLayout params, 50 pixels from
                // the top at the left edge, so it overlays the content.
                ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(params);
                flp.topMargin = 50;
                flp.gravity = Gravity.LEFT;
                rootView.addView(appNameTv, flp);
                // Tapping the banner removes it and reports the click to Sensors Data
                // auto-tracking.
                appNameTv.setOnClickListener(v -> {
                    rootView.removeView(v);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                mIsInitTestTip = true;
            }
        }
    }

    protected AlertDialog createDialog() {
        return DialogUtils.createProcessDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this happens in onCreate
        // before subclasses call setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = getIntent();
        if (intent != null) {
            mBackRounte = intent.getStringExtra(StringDecoder.decode(""));
        }
    }

    @Override
    public void finish() {
        // Without a back route this closes normally. With one, the route is launched, mBackRounte
        // is cleared, and after 500 ms this same method runs again; that second call takes the
        // plain branch because the route is now null.
        if (TextUtils.isEmpty(mBackRounte)) {
            super.finish();
        } else {
            ModuleService.getService(IModuleSceneAdService.class)
                    .launch(BaseActivity.this, mBackRounte);
            mBackRounte = null;
            ThreadUtils.runInUIThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    BaseActivity.this.finish();
                }
            }, 500);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so isDestory reports true from here on; the dialog is
        // dismissed and released so its window does not outlive the activity.
        mIsDestory = true;
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        initTestTip();
    }

    /**
     * 界面是否已经销毁
     */
    public boolean isDestory() {
        return mIsDestory;
    }

    @Override
    public void showDialog() {
        // Showing a dialog on a destroyed or finishing activity can fail with a bad window token,
        // so the call is dropped.
        if (isDestory() || isFinishing()) {
            return;
        }
        if (mDialog == null) {
            mDialog = createDialog();
        }
        if (!isDialogShow()) {
            mDialog.show();
        }
    }

    @Override
    public void hideDialog() {
        if (isDialogShow()) {
            mDialog.dismiss();
        }
    }

    /**
     * 设置加载进度条上文字
     */
    protected void setDialogMessage(String message) {
        if (mDialog == null) {
            mDialog = createDialog();
        }
        // Creates the dialog without showing it, so a message can be set before showDialog is
        // called.
        mDialog.setMessage(message);
    }

    /**
     * 对话框是否正在显示
     *
     * @return true: 正在显示； false: 没有显示
     */
    protected boolean isDialogShow() {
        return mDialog != null && mDialog.isShowing();
    }

    public String getTag() {
        return this.getClass().getSimpleName();
    }

    @Override
    public Object getSystemService(String name) {
        // For the one service name matched here, the service comes from the application context
        // instead of this activity, so it is bound to the application rather than to the activity.
        if (name.equals(StringDecoder.decode(""))) {
            return getApplicationContext().getSystemService(name);
        }
        return super.getSystemService(name);
    }
    
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Any non-default system font scale, for example 1.3, is forced back to 1 on every call,
        // so layouts ignore the user's font-size setting.
        if (resources != null && resources.getConfiguration().fontScale != 1) {
            //非默认值
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = (float) 1;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }
}
