/*
 * Checks the sign-in screen against a local MockWebServer. One response is enqueued, the days
 * answer with signCount 3, which the screen shows once started. The later sign-in click has no
 * enqueued answer, and the screen is expected to disable the button, show the failed state, and
 * enable the button again. A second test checks that the sign-in dialog started without data
 * finishes at once.
 */
package com.quavafen.stepaward.module.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.obraren.step_obraren.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import com.quavafen.stepaward.LocalServer;
import com.xm.ark.support.functions.signInDialog.SignInDialog;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The sign-in screen asks the server (on this machine, through the base-address setting) for the days signed and
 * shows them; a sign-in that the server can't answer is reported as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {

    private final MockWebServer server = new MockWebServer();

    @Rule
    public final LocalServer local = new LocalServer(server, "tool.baseUrl");

    @Test
    public void showsTheSignedDaysFromTheServerAndReportsAFailedSignIn() throws Exception {
        // the answer's success flag stands under the hidden key, which is "" here
        server.enqueue(new MockResponse().setBody("{\"\":true,\"data\":{\"signCount\":3,\"todaySigned\":false}}"));
        // setup() starts the screen, which sends the days request that consumes the enqueued
        // response.
        ActivityController<SignActivity> controller = Robolectric.buildActivity(SignActivity.class).setup();
        SignActivity activity = controller.get();
        TextView days = activity.findViewById(R.id.sign_days);
        // The text is set after the asynchronous answer, so this polls until it is non-empty.
        LocalServer.waitFor(() -> days.getText().length() > 0);
        assertEquals(activity.getString(R.string.sign_days, 3), days.getText().toString());
        // A request must reach the server within 5 seconds.
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS) != null);

        TextView state = activity.findViewById(R.id.sign_state);
        activity.findViewById(R.id.sign_button).performClick();
        // The button is disabled while the sign-in request is in flight.
        assertFalse(activity.findViewById(R.id.sign_button).isEnabled());
        LocalServer.waitFor(() -> state.getText().toString().equals(activity.getString(R.string.sign_failed)));
        assertEquals(activity.getString(R.string.sign_failed), state.getText().toString());
        // The failure enables the button again, so the user can retry.
        assertTrue(activity.findViewById(R.id.sign_button).isEnabled());
    }

    @Test
    public void theSignInDialogStartedWithoutItsDataCloses() {
        // Started with an intent that carries no extras, the dialog finishes during setup.
        assertTrue(Robolectric.buildActivity(SignInDialog.class).setup().get().isFinishing());
    }
}
