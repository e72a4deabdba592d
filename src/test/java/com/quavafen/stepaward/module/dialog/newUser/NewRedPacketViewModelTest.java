package com.quavafen.stepaward.module.dialog.newUser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;


import com.quavafen.stepaward.module.dialog.newUser.redpacket.NewRedPacketViewModel;
import com.quavafen.stepaward.module.main.bean.NewPeopleReward;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import com.quavafen.stepaward.LocalServer;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The new-user red packet's view model fetches the reward from the server (on this machine, through the
 * base-address setting), sending whether a help code was typed (1), and publishes it.
 */
@RunWith(RobolectricTestRunner.class)
public class NewRedPacketViewModelTest {

    private final MockWebServer server = new MockWebServer();

    @Rule
    public final LocalServer local = new LocalServer(server, "tool.baseUrl");

    @Test
    public void fetchesTheRewardAndPublishesIt() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"\":true,\"data\":{\"coin\":800,\"amount\":\"0.3\"}}"));
        NewRedPacketViewModel viewModel = new NewRedPacketViewModel();
        viewModel.requestRedPacket("HELP1", "AUX1");
        LocalServer.waitFor(() -> viewModel.getNewPeopleReward().getValue() != null);
        NewPeopleReward reward = viewModel.getNewPeopleReward().getValue();
        assertNotNull(reward);
        assertEquals(800, reward.getCoin());
        assertEquals("0.3", reward.getAmount());
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // the three parameters stand under the same hidden key: the last, "a help code was typed", is what is sent
        assertTrue(request.getBody().readUtf8().contains("\"\":1"));
    }
}
