/*
 * Hosts a single fragment chosen at runtime. onCreate hands a string extra from the intent to
 * FragmentRouter.createFragment, may add a boolean to the fragment's arguments, and places the
 * fragment in android.R.id.content. Once that transaction commits, the title bar's back button is
 * wired to log an event, set both exit-ad skip flags and go back.
 */
package com.xm.wifi.activity;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.wifi.R;
import com.xm.wifi.safedetect.SafeDetectFragment;
import com.xm.wifi.speedtest.SpeedTestFragment;
import com.xm.wifi.view.BaseCustomTitleBar;
import com.obraren.step_obraren.StringDecoder;

import unnamed.SensorsTracker;

public class ARouterShellActivity extends BaseTransparentActivity {

    /**
     * Static, so one value is shared by every instance; it is the first argument of the back-click
     * event.
     */
    public static String logTag = "";

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragment = FragmentRouter.createFragment(getIntent().getStringExtra(StringDecoder.decode("")));

        boolean needShowAd = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        // When createFragment returns null, no transaction runs and the activity shows no content
        // of its own.
        if (needShowAd && fragment != null) {
            // Reuses existing arguments so values the router already set, such as its added
            // boolean, are kept; setArguments must run before the fragment is committed.
            Bundle bundle = fragment.getArguments();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putBoolean(StringDecoder.decode(""), true);
            fragment.setArguments(bundle);
        }

        if (fragment != null) {
            // runOnCommit defers initTitleBar until the fragment has been added, so base_title_bar
            // can be found; a lookup right in onCreate would come before the fragment's views
            // exist.
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment)
                    .runOnCommit(showFragmentRunnable)
                    .commit();
        }
    }

    private final Runnable showFragmentRunnable = () -> initTitleBar();

    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        BaseCustomTitleBar baseCustomTitleBar = findViewById(R.id.base_title_bar);
        if (baseCustomTitleBar != null) {
            baseCustomTitleBar.setOnBackClickListener(this::onTitleBarBackClicked);
        }
    }

    @SensorsDataInstrumented
    private void onTitleBarBackClicked(View v) {
        SensorsTracker.trackPair(logTag, StringDecoder.decode(""));

        // Both static flags are set before onBackPressed, so a fragment reading them while
        // handling back already sees true.
        SpeedTestFragment.skipExitAd = true;
        SafeDetectFragment.skipExitAd = true;
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
