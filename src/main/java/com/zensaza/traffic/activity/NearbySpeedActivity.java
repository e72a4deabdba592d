/*
 * Shows a list of nearby speed entries in a RecyclerView, filled once in onCreate from
 * NearbySpeedBean.getRandomSpeeds(), with a back button that closes the screen.
 */
package com.zensaza.traffic.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.stepaward.base.utils.StatusBarUtils;
import com.zensaza.traffic.R;
import com.zensaza.traffic.adapter.NearbySpeedAdapter;
import com.zensaza.traffic.bean.NearbySpeedBean;

public class NearbySpeedActivity extends AppCompatActivity {

    /**
     * Opens the screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, NearbySpeedActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_speed);
        StatusBarUtils.setLightStatusBar(this, false);
        findViewById(R.id.back_btn_flow).setOnClickListener(this::onBackClick);
        // The entries are fetched only here in onCreate and are not refreshed while the screen
        // stays open.
        NearbySpeedAdapter nearbySpeedAdapter = new NearbySpeedAdapter(NearbySpeedBean.getRandomSpeeds());
        RecyclerView rv = findViewById(R.id.nearbySpeedRw);
        rv.setAdapter(nearbySpeedAdapter);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        // finish() runs before the click is reported to analytics.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
