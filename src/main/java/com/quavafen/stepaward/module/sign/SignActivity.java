/*
 * Runs one sign-in screen as a loop: opening loads the state, the button signs in, a shown reward
 * reloads the state, and a failed sign-in shows the failure. Each request switches the loading
 * state on first and off again on both its success and failure paths, which keeps the button
 * disabled while a request runs. State updates go to the screen's own views, while the reward goes
 * as JSON to the support service's sign-in dialog.
 */
package com.quavafen.stepaward.module.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obraren.step_obraren.R;
import com.obraren.tool.network.response.IResponse;
import com.quavafen.stepaward.business.net.bean.sign.SignDialogRewardResData;
import com.quavafen.stepaward.business.net.bean.sign.SignResponseData;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.ModuleService;

import unnamed.SignRequests;

/**
 * The sign-in screen: the days signed in a row from the server, a sign-in button, and the sign-in reward dialog once
 * signed. Its steps are the four callbacks that its invokers hand on: load, sign, reward shown, failure shown.
 */
public class SignActivity extends AppCompatActivity implements SignView {

    private TextView signDays;
    private TextView signButton;
    private TextView signState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        signDays = findViewById(R.id.sign_days);
        signButton = findViewById(R.id.sign_button);
        signState = findViewById(R.id.sign_state);
        signButton.setOnClickListener(v -> new SignActivitySecondInvoker(this).invoke());
        new SignActivityFirstInvoker(this).invoke();
    }

    /** Loads the sign-in state. */
    void onFirstSignCallback() {
        setSignLoading(true);
        SignRequests.postSignResponse(new IResponse<SignResponseData>() {
            @Override
            public void onSuccess(SignResponseData data) {
                // Loading is switched off before the result is shown because setSignLoading
                // re-enables the button, and showSignResponse must have the last word, e.g.
                // disabling it again when today is already signed.
                setSignLoading(false);
                showSignResponse(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                // setSignLoading clears the state text first, then onSignFailed replaces it with
                // the failure message.
                setSignLoading(false);
                onSignFailed();
            }
        });
    }

    /** Signs in and fetches the reward. */
    void onSecondSignCallback() {
        setSignLoading(true);
        SignRequests.postSignDialogReward(new IResponse<SignDialogRewardResData>() {
            @Override
            public void onSuccess(SignDialogRewardResData data) {
                setSignLoading(false);
                showSignReward(data);
            }

            @Override
            public void onFailure(String code, String msg) {
                setSignLoading(false);
                new SignActivityFourthInvoker(SignActivity.this).invoke();
            }
        });
    }

    /** The reward was shown: the state is fetched again. */
    void onThirdSignCallback() {
        // Reloading after the reward brings the day count and the button label up to the server's
        // state after signing.
        onFirstSignCallback();
    }

    /** The sign-in failed. */
    void onFourthSignCallback() {
        onSignFailed();
    }

    @Override
    public void setSignLoading(boolean isSign) {
        // While loading, the button is off so a second tap cannot start another request; switching
        // loading off always re-enables it, whatever the day's state.
        signButton.setEnabled(!isSign);
        signState.setText(isSign ? getString(R.string.sign_loading) : "");
    }

    @Override
    public void showSignResponse(SignResponseData response) {
        signDays.setText(getString(R.string.sign_days, response.getSignCount()));
        signButton.setEnabled(!response.isTodaySigned());
        signButton.setText(response.isTodaySigned() ? R.string.sign_done : R.string.sign_now);
    }

    @Override
    public void showSignReward(SignDialogRewardResData signDialogRewardResData) {
        String dialogJson = SignDialogBuilder.buildSignDialogJson(signDialogRewardResData, getTitle().toString());
        ModuleService.getService(ISupportService.class).showSignInDialog(dialogJson, null);
        // The state reload starts right after the dialog is requested, not after the user closes
        // it.
        new SignActivityThirdInvoker(this).invoke();
    }

    @Override
    public void onSignFailed() {
        signState.setText(R.string.sign_failed);
        Toast.makeText(this, R.string.sign_failed, Toast.LENGTH_SHORT).show();
    }
}
