package com.quavafen.stepaward.module.lauch;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.step_obraren.R;

/**
 * The splash-ad screen: shows the splash ad and opens the main screen once the ad has ended or failed
 * ({@link #onAdResult}). The SDK's ad worker is not in the build yet, so the ad fails at once.
 */
public class LaunchAdActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_activity_launch);
        ((TextView) findViewById(R.id.start_launch_text)).setText(R.string.start_launch_ad);
        new LaunchAdResultCallback(this).invoke(false);
    }

    /** The splash ad ended (true) or failed (false): the main screen opens either way. */
    public void onAdResult(Boolean shown) {
        LaunchActivity.openMain(this);
    }
}
