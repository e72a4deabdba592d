/*
 * Shows a full-width message banner at the top of the screen while a permission request is in
 * progress, letting touches pass through to windows beneath. Its text comes from the EXTRA_MESSAGE
 * intent extra, and it closes either on a touch outside its window or when a PermissionEvent is
 * posted on the EventBus, which the launcher's cancelPending does.
 */
package com.xm.ark.standard;

import com.obraren.step_obraren.StringDecoder;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.xm.ark.R;
import com.xm.ark.base.common.BaseEvent;
import com.xm.ark.base.common.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 权限弹框（一般用于权限申请前的解释）
 *
 */
public class PermissionStatementActivity extends Activity {

    private static final String cachedKey = StringDecoder.decode("");
    public static final String EXTRA_MESSAGE = StringDecoder.decode("");

    /**
     * Carries no data; only its type matters, as the signal the screen subscribes to for closing.
     */
    public static class PermissionEvent extends BaseEvent {
    }

    /**
     * ACTION_OUTSIDE arrives because the window watches outside touches; the event is still passed
     * to super after finish is called.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            finish();
        }

        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() <Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return dispatchTouchEvent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        // The flags are distinct bits, so adding them equals OR-ing them: the window takes no
        // touches itself, lets touches reach windows behind, and is told of touches outside it.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE + WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL + WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Top-centered, full width and as tall as its content.
        layoutParams.gravity = Gravity.CENTER | Gravity.TOP;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        setContentView(R.layout.sceneadsdk_permission_statement);

        String message = getIntent().getStringExtra(EXTRA_MESSAGE);
        // A null or empty extra keeps the layout's default text.
        if (!TextUtils.isEmpty(message)) {
            ((TextView)findViewById(R.id.text)).setText(message);
        }
        // Registration here is paired with unregistration in onDestroy, so events posted after the
        // screen is gone are not delivered to it.
        EventBusUtil.register(this);

        for(int i = 0;i < 10; i++){

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * MAIN thread mode delivers the event on the main thread whichever thread posts it, so finish
     * is called there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermissionEvent(PermissionEvent event) {
        finish();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @SensorsDataInstrumented
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Passes the new intent to the analytics helper; the screen's text is not updated from it.
        PushAutoTrackHelper.onNewIntent(this,intent);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
