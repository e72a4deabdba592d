/*
 * Holds typed references to the views of the fragment_trafficking_control layout: text fields,
 * buttons, two FrameLayout containers, a LinearLayout, a UsageRingView and an MPAndroidChart
 * BarChart. Every instance comes from bind, which is reached directly with an inflated root or
 * through the inflate overloads, which inflate the layout and then call it. bind resolves the
 * views one id at a time, in the order the constructor takes them, and returns a binding only when
 * every lookup succeeds. If an id is not found, nothing is built and an exception names the first
 * absent id.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.github.mikephil.charting.charts.BarChart;
import com.zensaza.traffic.R;
import com.zensaza.traffic.view.UsageRingView;

public final class FragmentTraffickingControlBinding implements ViewBinding {
  /**
   * The layout root stays private, and callers reach it through getRoot. Every field is final, so
   * a binding always refers to the views of the one root it was built from.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView wifiNameText;

  @NonNull
  public final TextView wifiNameTextSecondary;

  @NonNull
  public final Button permissionButton;

  @NonNull
  public final TextView permissionGrantedText;

  @NonNull
  public final TextView monthUsageText;

  @NonNull
  public final TextView todayUsageText;

  @NonNull
  public final TextView monthOwnUsageText;

  @NonNull
  public final TextView monthOwnUsageTextSecondary;

  @NonNull
  public final TextView todayOwnUsageText;

  @NonNull
  public final TextView limitHintText;

  @NonNull
  public final TextView remainingText;

  @NonNull
  public final UsageRingView usageRing;

  @NonNull
  public final TextView percentText;

  @NonNull
  public final TextView startDayText;

  @NonNull
  public final TextView daysLeftText;

  @NonNull
  public final TextView firstTabIndicator;

  @NonNull
  public final TextView secondTabHeader;

  @NonNull
  public final TextView secondTabIndicator;

  @NonNull
  public final FrameLayout firstTabContent;

  @NonNull
  public final FrameLayout secondTabContent;

  @NonNull
  public final TextView chartLabelText;

  @NonNull
  public final BarChart barChart;

  @NonNull
  public final Button courseSettingButton;

  @NonNull
  public final Button appListButton;

  @NonNull
  public final Button usageSettingsButton;

  @NonNull
  public final Button closeFloatWindowButton;

  @NonNull
  public final TextView floatWindowClosedText;

  @NonNull
  public final Button guideButton;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final Button homeEntry;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final TextView cashText;

  /**
   * Only bind calls this, after it has found each of the 32 view arguments; the constructor just
   * copies them into the final fields.
   */
  private FragmentTraffickingControlBinding(@NonNull ScrollView rootView, @NonNull TextView wifiNameText, @NonNull TextView wifiNameTextSecondary, @NonNull Button permissionButton, @NonNull TextView permissionGrantedText, @NonNull TextView monthUsageText, @NonNull TextView todayUsageText, @NonNull TextView monthOwnUsageText, @NonNull TextView monthOwnUsageTextSecondary, @NonNull TextView todayOwnUsageText, @NonNull TextView limitHintText, @NonNull TextView remainingText, @NonNull UsageRingView usageRing, @NonNull TextView percentText, @NonNull TextView startDayText, @NonNull TextView daysLeftText, @NonNull TextView firstTabIndicator, @NonNull TextView secondTabHeader, @NonNull TextView secondTabIndicator, @NonNull FrameLayout firstTabContent, @NonNull FrameLayout secondTabContent, @NonNull TextView chartLabelText, @NonNull BarChart barChart, @NonNull Button courseSettingButton, @NonNull Button appListButton, @NonNull Button usageSettingsButton, @NonNull Button closeFloatWindowButton, @NonNull TextView floatWindowClosedText, @NonNull Button guideButton, @NonNull Button helpButton, @NonNull Button homeEntry, @NonNull LinearLayout extraLayout, @NonNull TextView cashText) {
    this.rootView = rootView;
    this.wifiNameText = wifiNameText;
    this.wifiNameTextSecondary = wifiNameTextSecondary;
    this.permissionButton = permissionButton;
    this.permissionGrantedText = permissionGrantedText;
    this.monthUsageText = monthUsageText;
    this.todayUsageText = todayUsageText;
    this.monthOwnUsageText = monthOwnUsageText;
    this.monthOwnUsageTextSecondary = monthOwnUsageTextSecondary;
    this.todayOwnUsageText = todayOwnUsageText;
    this.limitHintText = limitHintText;
    this.remainingText = remainingText;
    this.usageRing = usageRing;
    this.percentText = percentText;
    this.startDayText = startDayText;
    this.daysLeftText = daysLeftText;
    this.firstTabIndicator = firstTabIndicator;
    this.secondTabHeader = secondTabHeader;
    this.secondTabIndicator = secondTabIndicator;
    this.firstTabContent = firstTabContent;
    this.secondTabContent = secondTabContent;
    this.chartLabelText = chartLabelText;
    this.barChart = barChart;
    this.courseSettingButton = courseSettingButton;
    this.appListButton = appListButton;
    this.usageSettingsButton = usageSettingsButton;
    this.closeFloatWindowButton = closeFloatWindowButton;
    this.floatWindowClosedText = floatWindowClosedText;
    this.guideButton = guideButton;
    this.helpButton = helpButton;
    this.homeEntry = homeEntry;
    this.extraLayout = extraLayout;
    this.cashText = cashText;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the exact view given to bind, typed as ScrollView because bind cast it; for a
    // binding made by inflate, this is the newly inflated layout root.
    return rootView;
  }

  @NonNull
  public static FragmentTraffickingControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and does not attach, so the caller must add getRoot to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTraffickingControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // that parent while still returning the inflated view; with true, inflate would return the
    // parent, and bind would receive the parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_trafficking_control, parent, false);
    // Attaching is done here by hand, so a true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, because its lookups only search the root's
    // own subtree.
    return bind(root);
  }

  @NonNull
  public static FragmentTraffickingControlBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labelled block so that after a break it still holds the id that
    // failed, and the error can name it.
    missingId: {
      id = R.id.wifi_name_text;
      // Lookups run strictly in this order and stop at the first miss, so when several views are
      // absent only the earliest one in this sequence is reported.
      TextView wifiNameText = rootView.findViewById(id);
      if (wifiNameText == null) {
        break missingId;
      }

      id = R.id.wifi_name_text_secondary;
      TextView wifiNameTextSecondary = rootView.findViewById(id);
      if (wifiNameTextSecondary == null) {
        break missingId;
      }

      id = R.id.permission_button;
      Button permissionButton = rootView.findViewById(id);
      if (permissionButton == null) {
        break missingId;
      }

      id = R.id.permission_granted_text;
      TextView permissionGrantedText = rootView.findViewById(id);
      if (permissionGrantedText == null) {
        break missingId;
      }

      id = R.id.month_usage_text;
      TextView monthUsageText = rootView.findViewById(id);
      if (monthUsageText == null) {
        break missingId;
      }

      id = R.id.today_usage_text;
      TextView todayUsageText = rootView.findViewById(id);
      if (todayUsageText == null) {
        break missingId;
      }

      id = R.id.month_own_usage_text;
      TextView monthOwnUsageText = rootView.findViewById(id);
      if (monthOwnUsageText == null) {
        break missingId;
      }

      id = R.id.month_own_usage_text_secondary;
      TextView monthOwnUsageTextSecondary = rootView.findViewById(id);
      if (monthOwnUsageTextSecondary == null) {
        break missingId;
      }

      id = R.id.today_own_usage_text;
      TextView todayOwnUsageText = rootView.findViewById(id);
      if (todayOwnUsageText == null) {
        break missingId;
      }

      id = R.id.limit_hint_text;
      TextView limitHintText = rootView.findViewById(id);
      if (limitHintText == null) {
        break missingId;
      }

      id = R.id.remaining_text;
      TextView remainingText = rootView.findViewById(id);
      if (remainingText == null) {
        break missingId;
      }

      id = R.id.usage_ring;
      // The type that findViewById infers is checked at this assignment: if the view under
      // usage_ring has another class, a ClassCastException is thrown instead of the missing-id
      // error.
      UsageRingView usageRing = rootView.findViewById(id);
      if (usageRing == null) {
        break missingId;
      }

      id = R.id.percent_text;
      TextView percentText = rootView.findViewById(id);
      if (percentText == null) {
        break missingId;
      }

      id = R.id.start_day_text;
      TextView startDayText = rootView.findViewById(id);
      if (startDayText == null) {
        break missingId;
      }

      id = R.id.days_left_text;
      TextView daysLeftText = rootView.findViewById(id);
      if (daysLeftText == null) {
        break missingId;
      }

      id = R.id.first_tab_indicator;
      TextView firstTabIndicator = rootView.findViewById(id);
      if (firstTabIndicator == null) {
        break missingId;
      }

      id = R.id.second_tab_header;
      TextView secondTabHeader = rootView.findViewById(id);
      if (secondTabHeader == null) {
        break missingId;
      }

      id = R.id.second_tab_indicator;
      TextView secondTabIndicator = rootView.findViewById(id);
      if (secondTabIndicator == null) {
        break missingId;
      }

      id = R.id.first_tab_content;
      // The two tab containers are looked up as FrameLayout; a different container class under
      // these ids fails with ClassCastException here.
      FrameLayout firstTabContent = rootView.findViewById(id);
      if (firstTabContent == null) {
        break missingId;
      }

      id = R.id.second_tab_content;
      FrameLayout secondTabContent = rootView.findViewById(id);
      if (secondTabContent == null) {
        break missingId;
      }

      id = R.id.chart_label_text;
      TextView chartLabelText = rootView.findViewById(id);
      if (chartLabelText == null) {
        break missingId;
      }

      id = R.id.bar_chart;
      // BarChart is the MPAndroidChart chart class; it is found like any other view, so a chart
      // declared under another id ends the lookups here with a break.
      BarChart barChart = rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.course_setting_button;
      Button courseSettingButton = rootView.findViewById(id);
      if (courseSettingButton == null) {
        break missingId;
      }

      id = R.id.app_list_button;
      Button appListButton = rootView.findViewById(id);
      if (appListButton == null) {
        break missingId;
      }

      id = R.id.usage_settings_button;
      Button usageSettingsButton = rootView.findViewById(id);
      if (usageSettingsButton == null) {
        break missingId;
      }

      id = R.id.close_float_window_button;
      Button closeFloatWindowButton = rootView.findViewById(id);
      if (closeFloatWindowButton == null) {
        break missingId;
      }

      id = R.id.float_window_closed_text;
      TextView floatWindowClosedText = rootView.findViewById(id);
      if (floatWindowClosedText == null) {
        break missingId;
      }

      id = R.id.guide_button;
      Button guideButton = rootView.findViewById(id);
      if (guideButton == null) {
        break missingId;
      }

      id = R.id.help_button;
      Button helpButton = rootView.findViewById(id);
      if (helpButton == null) {
        break missingId;
      }

      id = R.id.home_entry;
      Button homeEntry = rootView.findViewById(id);
      if (homeEntry == null) {
        break missingId;
      }

      id = R.id.extra_layout;
      LinearLayout extraLayout = rootView.findViewById(id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.cash_text;
      // The last lookup; reaching the return below means all 32 views were found and none is null.
      TextView cashText = rootView.findViewById(id);
      if (cashText == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ScrollView; binding a subtree or any
      // other root type throws ClassCastException, not the missing-id exception.
      return new FragmentTraffickingControlBinding((ScrollView) rootView, wifiNameText, wifiNameTextSecondary, permissionButton, permissionGrantedText, monthUsageText, todayUsageText, monthOwnUsageText, monthOwnUsageTextSecondary, todayOwnUsageText, limitHintText, remainingText, usageRing, percentText, startDayText, daysLeftText, firstTabIndicator, secondTabHeader, secondTabIndicator, firstTabContent, secondTabContent, chartLabelText, barChart, courseSettingButton, appListButton, usageSettingsButton, closeFloatWindowButton, floatWindowClosedText, guideButton, helpButton, homeEntry, extraLayout, cashText);
    }
    // This runs only after a break. For example, a layout without cash_text passes the 31 earlier
    // lookups and then fails with "Missing required view with ID: <package>:id/cash_text".
    String missingId = rootView.getResources().getResourceName(id);
    // The absent view is reported as a NullPointerException, and a partly filled binding is never
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
