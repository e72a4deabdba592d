package com.quavafen.stepaward.module.lauch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.step_obraren.R;
import com.rn.app.utils.IntentListenerRegistry;
import com.xm.ark.adcore.core.AdCoreFacade;

import unnamed.BaseAdFlow;

/**
 * The launcher screen: runs the splash flow ({@link BaseAdFlow}: privacy agreement, SDK start, permission, device
 * activation, remote config, new-user check), then shows the splash ad ({@link LaunchAdActivity}) when the flow says
 * so and the flow asked for an ad, else opens the main screen that the app gave the SDK
 * ({@code SceneAdParams.mainActivityClass}).
 */
public class LaunchActivity extends AppCompatActivity {
    private boolean adRequested;

    private final BaseAdFlow flow = new BaseAdFlow() {
        @Override
        public void onLoadAdFlag(boolean loadAdFlag) {
            if (loadAdFlag && adRequested) {
                startActivity(new Intent(LaunchActivity.this, LaunchAdActivity.class));
                finish();
            } else {
                openMain(LaunchActivity.this);
            }
        }

        @Override
        public void loadAd() {
            adRequested = true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity_launch);
        IntentListenerRegistry.dispatchColdStart(getIntent());
        flow.start(this);
    }

    /** Opens the main screen that the app gave the SDK, and closes the launch screen. */
    static void openMain(Activity activity) {
        Class<? extends Activity> main = AdCoreFacade.getAdParams() == null
                ? null : AdCoreFacade.getAdParams().getMainActivityClass();
        if (main != null) {
            activity.startActivity(new Intent(activity, main));
        }
        activity.finish();
    }
}
