/*
 * Tests the withdraw screen against a MockWebServer that the LocalServer rule receives together
 * with the name "ark.baseUrl". Each server answer is queued before the call that needs it, and
 * MockWebServer hands queued answers out in order. So the coin answer, the refreshed coin answer
 * and the withdraw answer line up with the fetch at setup, the user-service refresh and the
 * withdraw tap. Requests are taken off the server with a timeout, and screen text is polled until
 * it matches.
 */
package com.xm.ark.support.functions.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.xm.ark.adcore.core.AdCoreFacade;
import com.xm.ark.base.services.ISupportService;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.support.R;

import com.quavafen.stepaward.LocalServer;

import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The withdraw screen, opened through the support service, shows the user's coins from the server (on this
 * machine); a withdraw below its minimum of 10000 coins is refused with a toast and sends nothing, one above it posts
 * the withdraw request.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A new test instance, and so a new server with an empty queue and a zero request count, is
     * made for each test method.
     */
    private final MockWebServer server = new MockWebServer();

    @Rule
    public final LocalServer local = new LocalServer(server, "ark.baseUrl");

    @Before
    public void setUp() throws Exception {
        // The withdraw POST body is later checked for "user-7", so this identity must be set
        // before the screen sends anything.
        AdCoreFacade.getAdParams().setUserIdentify("user-7");
    }

    @After
    public void tearDown() throws Exception {
        // Clears the identity this test set, so it does not carry over to other tests in the same
        // process.
        AdCoreFacade.getAdParams().setUserIdentify(null);
    }

    @Test
    public void refusesBelowTheMinimumAndSendsAWithdrawAboveIt() throws Exception {
        // Queued before the launch, because building the screen sends the coin fetch that this
        // answer serves.
        answerCoins(500);
        ModuleService.getService(ISupportService.class).launchWithdrawActivity(app);
        // The service call only records the start intent here, so the activity is built from that
        // intent by hand.
        Intent intent = shadowOf(app).getNextStartedActivity();
        WithdrawActivity screen = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
        assertNotNull(takeRequest());
        TextView coins = screen.findViewById(R.id.sceneadsdk_withdraw_total_coin_tv);
        // The coin text is filled in only after the answer is handled, so it is polled rather than
        // read at once.
        waitFor(() -> "500".equals(coins.getText().toString()));

        screen.findViewById(R.id.sceneadasdk_withdraw_dialog_withdraw_btn).performClick();
        // 500 coins is below the 10000 minimum, so the tap shows a toast, and the count of 1 is
        // still just the coin fetch.
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals(1, server.getRequestCount());

        // the user service refreshes the coins, as after a reward
        answerCoins(12000);
        // The user service uses the queued 12000 answer, and the open screen's coin text follows
        // it.
        ModuleService.getService(IUserService.class).getUserInfoFromNet(null);
        assertNotNull(takeRequest());
        waitFor(() -> "12000".equals(coins.getText().toString()));
        // Queued before the tap so the withdraw request gets an answer.
        server.enqueue(LocalServer.gzipAnswer(new JSONObject().put("", 1)));
        screen.findViewById(R.id.sceneadasdk_withdraw_dialog_withdraw_btn).performClick();
        RecordedRequest withdraw = takeRequest();
        assertEquals("POST", withdraw.getMethod());
        assertTrue(withdraw.getBody().readUtf8().contains("user-7"));
    }

    @Test
    public void comingBackToThePageStartsNoWithdraw() throws Exception {
        // 12000 clears the minimum, so any withdraw set off by the pause and resume would reach
        // the server.
        answerCoins(12000);
        ModuleService.getService(ISupportService.class).launchWithdrawActivity(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        // pause() then resume() acts out leaving the page and coming back.
        WithdrawActivity screen = Robolectric.buildActivity(WithdrawActivity.class, intent).setup().pause().resume().get();
        assertNotNull(takeRequest());
        TextView coins = screen.findViewById(R.id.sceneadsdk_withdraw_total_coin_tv);
        waitFor(() -> "12000".equals(coins.getText().toString()));
        // Nothing within one second after the coin fetch means no withdraw was sent.
        assertNull(server.takeRequest(1, TimeUnit.SECONDS)); // the user never tapped withdraw
    }

    /**
     * The coin count sits under userCoin.coin and is what the screen shows; todayCoin and balance
     * are fixed filler values.
     */
    private void answerCoins(int coin) throws Exception {
        server.enqueue(LocalServer.gzipAnswer(new JSONObject().put("", new JSONObject()
                .put("userCoin", new JSONObject().put("coin", coin).put("todayCoin", 3)).put("balance", 1.2))));
    }

    private RecordedRequest takeRequest() throws Exception {
        // Returns null if nothing arrives within 10 seconds, which the callers' assertNotNull
        // turns into a failure.
        return server.takeRequest(10, TimeUnit.SECONDS);
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws Exception {
        LocalServer.waitFor(done);
        // Checks the condition again after the wait, so the test fails here if it still does not
        // hold.
        assertTrue(done.getAsBoolean());
    }
}
