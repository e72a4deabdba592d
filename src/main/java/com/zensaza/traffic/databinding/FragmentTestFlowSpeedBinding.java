/*
 * Holds typed references to the views of the fragment_test_flow_speed layout, so a caller can use
 * them without its own lookups. A binding comes from bind, which is given an inflated root either
 * directly or through either inflate overload. bind looks up each view by id in a fixed order and
 * builds the binding only when all of them are found. The first id that is not found aborts with
 * an exception that names it. The binding never changes after construction, and getRoot returns
 * the ScrollView that bind was given.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zensaza.traffic.R;
import com.zensaza.traffic.view.SpeedChartView;
import com.zensaza.traffic.view.SpeedDashboardView;

public final class FragmentTestFlowSpeedBinding implements ViewBinding {
  /**
   * Private and handed out only through getRoot; it is the same view object that bind received,
   * cast to ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView networkTypeText;

  @NonNull
  public final SpeedDashboardView speedDashboard;

  @NonNull
  public final TextView currentSpeedText;

  @NonNull
  public final TextView latencyText;

  @NonNull
  public final TextView downloadSpeedText;

  @NonNull
  public final TextView uploadSpeedText;

  @NonNull
  public final SpeedChartView speedChart;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final Button testButton;

  @NonNull
  public final Button nearbySpeedButton;

  @NonNull
  public final Button coverageMapButton;

  /**
   * Private, so bind is the only way to get an instance, and bind passes only views it has already
   * found.
   */
  private FragmentTestFlowSpeedBinding(@NonNull ScrollView rootView, @NonNull TextView networkTypeText, @NonNull SpeedDashboardView speedDashboard, @NonNull TextView currentSpeedText, @NonNull TextView latencyText, @NonNull TextView downloadSpeedText, @NonNull TextView uploadSpeedText, @NonNull SpeedChartView speedChart, @NonNull TextView resultText, @NonNull Button testButton, @NonNull Button nearbySpeedButton, @NonNull Button coverageMapButton) {
    this.rootView = rootView;
    this.networkTypeText = networkTypeText;
    this.speedDashboard = speedDashboard;
    this.currentSpeedText = currentSpeedText;
    this.latencyText = latencyText;
    this.downloadSpeedText = downloadSpeedText;
    this.uploadSpeedText = uploadSpeedText;
    this.speedChart = speedChart;
    this.resultText = resultText;
    this.testButton = testButton;
    this.nearbySpeedButton = nearbySpeedButton;
    this.coverageMapButton = coverageMapButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTestFlowSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, so the root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTestFlowSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: the parent still supplies the root's
    // layout params, but inflate returns the inflated view itself rather than the parent, and bind
    // needs that view.
    View root = inflater.inflate(R.layout.fragment_test_flow_speed, parent, false);
    // A true attachToParent needs a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTestFlowSpeedBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup, so when a break leaves this labelled block, id
    // holds the first id that was not found and later ids are never searched.
    missingId: {
      id = R.id.network_type_text;
      // findViewById searches rootView and its descendants; if the view under this id is not a
      // TextView, the assignment throws ClassCastException instead of taking the break.
      TextView networkTypeText = rootView.findViewById(id);
      if (networkTypeText == null) {
        break missingId;
      }

      id = R.id.speed_dashboard;
      SpeedDashboardView speedDashboard = rootView.findViewById(id);
      if (speedDashboard == null) {
        break missingId;
      }

      id = R.id.current_speed_text;
      TextView currentSpeedText = rootView.findViewById(id);
      if (currentSpeedText == null) {
        break missingId;
      }

      id = R.id.latency_text;
      TextView latencyText = rootView.findViewById(id);
      if (latencyText == null) {
        break missingId;
      }

      id = R.id.download_speed_text;
      TextView downloadSpeedText = rootView.findViewById(id);
      if (downloadSpeedText == null) {
        break missingId;
      }

      id = R.id.upload_speed_text;
      TextView uploadSpeedText = rootView.findViewById(id);
      if (uploadSpeedText == null) {
        break missingId;
      }

      id = R.id.speed_chart;
      SpeedChartView speedChart = rootView.findViewById(id);
      if (speedChart == null) {
        break missingId;
      }

      id = R.id.result_text;
      TextView resultText = rootView.findViewById(id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.test_button;
      Button testButton = rootView.findViewById(id);
      if (testButton == null) {
        break missingId;
      }

      id = R.id.nearby_speed_button;
      Button nearbySpeedButton = rootView.findViewById(id);
      if (nearbySpeedButton == null) {
        break missingId;
      }

      id = R.id.coverage_map_button;
      Button coverageMapButton = rootView.findViewById(id);
      if (coverageMapButton == null) {
        break missingId;
      }

      // rootView must itself be a ScrollView; any other root type throws ClassCastException here.
      return new FragmentTestFlowSpeedBinding((ScrollView) rootView, networkTypeText, speedDashboard, currentSpeedText, latencyText, downloadSpeedText, uploadSpeedText, speedChart, resultText, testButton, nearbySpeedButton, coverageMapButton);
    }
    // getResourceName gives the package:type/entry form, so a missing speed_chart is reported as
    // "Missing required view with ID: <package>:id/speed_chart".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
