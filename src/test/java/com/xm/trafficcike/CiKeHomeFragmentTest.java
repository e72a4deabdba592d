/*
 * Shows CiKeHomeFragment inside UsageHostActivity, whose data-usage manager reports bytes from a
 * formula of elapsed time, so the expected today and month totals can be recomputed here. The
 * fragment fills its views and chart asynchronously, so each test polls until the hour usage text
 * and the chart data are both present. It then checks the mobile-data label, the permission prompt
 * and the chart entries. Each test keeps its host controller so the @After step can destroy the
 * screen.
 */
package com.xm.trafficcike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.quavafen.stepaward.LocalServer;
import com.xm.netstat.UsageHostActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

import unnamed.TrafficSizesKt;

@RunWith(RobolectricTestRunner.class)
public class CiKeHomeFragmentTest {
    private ActivityController<UsageHostActivity> host;

    /** The usage manager is one object: a screen of an earlier test must not go on collecting from it. */
    @After
    public void closeScreen() {
        host.destroy();
    }

    @Test
    public void showsDataStateHourUsageAndTodayMonthChart() throws Exception {
        UsageHostActivity.setUsageAccess(true);
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Mobile data on; the expected state label below is the one for enabled data.
        shadowOf(telephony).setDataEnabled(true);
        CiKeHomeFragment fragment = new CiKeHomeFragment();
        UsageHostActivity.fragment = fragment;
        // setup() runs the host's onCreate, which commits the fragment at once, so requireView()
        // works on the next line.
        host = Robolectric.buildActivity(UsageHostActivity.class).setup();

        View root = fragment.requireView();
        BarChart chart = root.findViewById(R.id.chart);
        LocalServer.waitFor(() -> !text(root, R.id.tv_current_hour_usage).isEmpty() && chart.getData() != null);
        assertEquals("已开启", text(root, R.id.tv_mobile_state));
        assertEquals(View.GONE, root.findViewById(R.id.tv_open_permission).getVisibility());
        Calendar hour = Calendar.getInstance();
        // The hour label starts at the current hour, for example "14:00-" at 14:xx.
        assertTrue(text(root, R.id.tv_current_hour).startsWith(hour.get(Calendar.HOUR_OF_DAY) + ":00-"));
        assertTrue(text(root, R.id.tv_current_hour_usage).endsWith("MB"));

        BarData data = chart.getData();
        BarEntry today = data.getDataSetByIndex(0).getEntryForIndex(0);
        BarEntry month = data.getDataSetByIndex(0).getEntryForIndex(1);
        // Moving the calendar to midnight today gives the start that the today bar is expected to
        // have been queried from.
        hour.set(Calendar.HOUR_OF_DAY, 0);
        hour.set(Calendar.MINUTE, 0);
        hour.set(Calendar.SECOND, 0);
        hour.set(Calendar.MILLISECOND, 0);
        long todayBytes = (Long) today.getData();
        // mobileBytesSince grows by one byte per second, so the 100-byte tolerance allows about
        // 100 seconds between the fragment's query and this check.
        assertTrue(Math.abs(todayBytes - UsageHostActivity.mobileBytesSince(hour.getTimeInMillis())) < 100);
        // Midnight on the 1st, since the time fields are already zeroed: the start for the month
        // bar.
        hour.set(Calendar.DAY_OF_MONTH, 1);
        long monthBytes = (Long) month.getData();
        assertTrue(Math.abs(monthBytes - UsageHostActivity.mobileBytesSince(hour.getTimeInMillis())) < 100);
        // The bar height is the month byte count as converted by bytesToFloat, within 0.01.
        assertEquals(TrafficSizesKt.bytesToFloat(monthBytes), month.getY(), 0.01f);
    }

    @Test
    public void withoutUsageAccessItAsksForItAndCountsNothing() throws Exception {
        UsageHostActivity.setUsageAccess(false);
        CiKeHomeFragment fragment = new CiKeHomeFragment();
        UsageHostActivity.fragment = fragment;
        host = Robolectric.buildActivity(UsageHostActivity.class).setup();
        View root = fragment.requireView();
        BarChart chart = root.findViewById(R.id.chart);
        LocalServer.waitFor(() -> !text(root, R.id.tv_current_hour_usage).isEmpty() && chart.getData() != null);
        assertEquals("未开启", text(root, R.id.tv_mobile_state));
        // Without usage access, the hour usage is shown as zero bytes.
        assertEquals("0.00B", text(root, R.id.tv_current_hour_usage));
        View prompt = root.findViewById(R.id.tv_open_permission);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        // Tapping the prompt must start the system's usage-access settings screen.
        prompt.performClick();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, settings.getAction());
    }

    private static String text(View root, int id) {
        // Reads the text of the view with this id under root, as a plain String.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
