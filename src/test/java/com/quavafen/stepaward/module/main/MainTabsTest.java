/*
 * Checks how the main screen builds its tab bar and pager when the tab request answers 500. Every
 * request gets the response held in answer. startMain waits until the bar has children, because
 * the tabs appear only after the request. The first test seeds the cache with three tabs out of
 * index order and expects titles and pages sorted by index. The second saves no cache and expects
 * the default three tabs.
 */
package com.quavafen.stepaward.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obraren.step_obraren.R;
import com.quavafen.stepaward.module.fragment.EmptyFragment;
import com.quavafen.stepaward.module.fuli.fragment.DynamicFuLiFragment;
import com.quavafen.stepaward.module.fuli.fragment.FuLiFragment;
import com.quavafen.stepaward.module.main.model.MainCacheDataModel;
import com.quavafen.stepaward.module.mine.MineFrag;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.quavafen.stepaward.LocalServer;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The main screen asks the server for its tabs; when that fails it shows the cached list (else the default one),
 * one page a tab in index order.
 */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Set by each test before startMain; the dispatcher returns it for every request.
     */
    private MockResponse answer;

    @Rule
    public final LocalServer local = new LocalServer(server, "tool.baseUrl");

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer;
            }
        });
    }

    private MainActivity startMain() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout tabBar = activity.findViewById(R.id.start_main_tab_bar);
        // Tabs are added after the request fails, so this polls until the bar is filled.
        LocalServer.waitFor(() -> tabBar.getChildCount() > 0);
        return activity;
    }

    /**
     * Assumes each child of the bar is a TextView; any other view type makes the cast throw.
     */
    private static String tabTitle(MainActivity activity, int index) {
        return ((TextView) ((LinearLayout) activity.findViewById(R.id.start_main_tab_bar)).getChildAt(index))
                .getText().toString();
    }

    @Test
    public void serverFailureShowsCachedTabsInIndexOrder() throws Exception {
        // Listed as index 2 "Mine", index 1 "Welfare", then a type-4 entry at index 3, so the
        // order of the JSON differs from index order.
        new MainCacheDataModel(RuntimeEnvironment.getApplication()).saveTabsJson(
                "[{\"id\":119,\"type\":1,\"index\":2,\"title\":\"Mine\"},{\"id\":0,\"type\":1,\"index\":1,\"title\":\"Welfare\"},"
                        + "{\"id\":0,\"type\":4,\"index\":3,\"title\":\"Ad\",\"style\":\"1\"}]");
        // A 500 makes the screen fall back to the cached list.
        answer = new MockResponse().setResponseCode(500).setBody("{}");
        MainActivity activity = startMain();

        // "Welfare" has index 1, so it comes first even though the JSON lists it second.
        assertEquals("Welfare", tabTitle(activity, 0));
        assertEquals("Mine", tabTitle(activity, 1));
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.start_main_pager)).getAdapter();
        // One page per cached entry, the type-4 one included.
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof FuLiFragment);
        assertTrue(adapter.getItem(1) instanceof MineFrag);
        // The type-4 entry at index 3 gets an EmptyFragment page.
        assertTrue(adapter.getItem(2) instanceof EmptyFragment);
        // Confirms that the server was asked before the cache was used.
        assertTrue(server.getRequestCount() > 0);
    }

    @Test
    public void firstStartWithoutServerShowsTheDefaultTabs() throws Exception {
        // Nothing is cached in this test, so the 500 leaves only the default list.
        answer = new MockResponse().setResponseCode(500).setBody("{}");
        MainActivity activity = startMain();

        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.start_main_tab_bar)).getChildCount());
        assertTrue(((FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.start_main_pager)).getAdapter())
                .getItem(1) instanceof DynamicFuLiFragment);
    }
}
