/*
 * Hosts the sign-in welfare page. onCreate styles the status bar, inflates the layout, resolves an
 * ad path from the launching intent, then sets up the action bar and adds a SceneSdkSignFragment
 * to the container. initAdPath must run before initView, because initView hands the adPath field
 * to the fragment and that field is null until initAdPath fills it.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;
import com.obraren.step_obraren.StringDecoder;

/**
 * 签到福利页面
 */

public class SceneSdkSignFuliActivity extends BaseActivity {

    private static final String title = StringDecoder.decode("");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Uses a fixed colour parsed from a decoded string. Color.parseColor throws
        // IllegalArgumentException if that text is not a valid colour.
        StatusBarUtil.setStatusBar(this, true, -1,
                Color.parseColor(StringDecoder.decode("")));

        setContentView(R.layout.activity_scene_sdk_sign_fuli);

        initAdPath();
        initView();
        if (0x4000000L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    private void initView() {
        StatusBarUtil.setFadeStatusBarHeight(this.getApplicationContext(), findViewById(R.id.sign_fuli_fade_status));

        CommonActionBar ll_titlebar = (CommonActionBar) findViewById(R.id.sign_fuli_actionbar);
        ll_titlebar.setTitle(title);

        ll_titlebar.setBackButtonOnClickListener(this::onBackClicked);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SceneSdkSignFragment fragment = SceneSdkSignFragment.newInstance();
        fragment.setIsHideStatusBar(false);
        // The start-from value is an intent string extra; it falls back to an empty string when
        // there is no intent, and is null when the extra is absent.
        fragment.setStartFrom(getIntent() != null ? getIntent().getStringExtra(StringDecoder.decode("")) : "");
        fragment.setAdPath(adPath);
        transaction.add(R.id.sign_fuli_container, fragment);
        // commitAllowingStateLoss does not throw if the activity has already saved its state, but
        // in that case the added fragment may not survive a restore.
        transaction.commitAllowingStateLoss();
    }

    private SceneAdPath adPath;

    /**
     * The method reference in initView routes back-button clicks here. The activity finishes
     * first, and then the click is reported to Sensors analytics.
     */
    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void initAdPath() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Parcelable data = bundle.getParcelable(StringDecoder.decode(""));
            // The instanceof test also rejects a missing entry (null) and any Parcelable of
            // another type, leaving adPath null.
            if (data instanceof SceneAdPath) {
                adPath = (SceneAdPath) data;
            }
        }

        // Ensures adPath is non-null from here on, whether or not the intent supplied one.
        if (adPath == null) {
            adPath = new SceneAdPath();
        }

        // The activity source is overwritten even when the intent supplied a SceneAdPath.
        adPath.setActivitySource(StringDecoder.decode(""));
    }
}
