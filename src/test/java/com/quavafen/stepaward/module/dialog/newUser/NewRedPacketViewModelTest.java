package com.quavafen.stepaward.module.dialog.newUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quavafen.stepaward.module.dialog.newUser.redpacket.NewRedPacketViewModel;
import com.quavafen.stepaward.module.main.bean.NewPeopleReward;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * J15: the new-user red packet's view model fetches the reward from the server (on this machine, through the
 * base-address setting), sending whether a help code was typed (1), and publishes it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRedPacketViewModelTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start();
        System.setProperty("tool.baseUrl", server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("tool.baseUrl");
        server.shutdown();
    }

    @Test
    public void fetchesTheRewardAndPublishesIt() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":true,\"data\":{\"coin\":800,\"amount\":\"0.3\"}}"));
        NewRedPacketViewModel viewModel = new NewRedPacketViewModel();
        viewModel.requestRedPacket("HELP1", "AUX1");
        for (int i = 0; i < 1000 && viewModel.getNewPeopleReward().getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        NewPeopleReward reward = viewModel.getNewPeopleReward().getValue();
        assertNotNull(reward);
        assertEquals(800, reward.getCoin());
        assertEquals("0.3", reward.getAmount());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // the three parameters stand under the same hidden key: the last, "a help code was typed", is what is sent
        assertTrue(request.getBody().readUtf8().contains("\"\":1"));
    }
}
