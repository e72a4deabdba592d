/*
 * Holds typed references to the views of the cike_fragment_home layout, whose root is a
 * ConstraintLayout, so callers do not look views up themselves. Both inflate overloads inflate the
 * layout and pass its root to bind. bind finds each required child by id and builds an instance
 * only when all nine are present. Every field is final and set once in the private constructor, so
 * a binding always points at the view tree it was created from.
 */
package com.xm.trafficcike.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.BarChart;
import com.xm.trafficcike.R;
import com.xm.trafficcike.R;

public final class CikeFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with id chart; the field name does not follow that id.
   */
  @NonNull
  public final BarChart barChart;

  @NonNull
  public final ImageView ivMobileState;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvChartModule;

  @NonNull
  public final TextView tvCurrentHour;

  @NonNull
  public final TextView tvCurrentHourUsage;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvMobileState;

  @NonNull
  public final TextView tvOpenPermission;

  private CikeFragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull BarChart barChart,
      @NonNull ImageView ivMobileState, @NonNull TextView tvAppName,
      @NonNull TextView tvChartModule, @NonNull TextView tvCurrentHour,
      @NonNull TextView tvCurrentHourUsage, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvMobileState, @NonNull TextView tvOpenPermission) {
    this.rootView = rootView;
    this.barChart = barChart;
    this.ivMobileState = ivMobileState;
    this.tvAppName = tvAppName;
    this.tvChartModule = tvChartModule;
    this.tvCurrentHour = tvCurrentHour;
    this.tvCurrentHourUsage = tvCurrentHourUsage;
    this.tvCurrentTime = tvCurrentTime;
    this.tvMobileState = tvMobileState;
    this.tvOpenPermission = tvOpenPermission;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CikeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached, so the root's layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CikeFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view afterwards, so bind receives the
    // layout root rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.cike_fragment_home, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CikeFragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. Checks
    // run in field order, so only the first missing view is reported.
    missingId: {
      id = R.id.chart;
      BarChart barChart = rootView.findViewById(id);
      if (barChart == null) {
        break missingId;
      }

      id = R.id.iv_mobile_state;
      ImageView ivMobileState = rootView.findViewById(id);
      if (ivMobileState == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = rootView.findViewById(id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_chart_module;
      TextView tvChartModule = rootView.findViewById(id);
      if (tvChartModule == null) {
        break missingId;
      }

      id = R.id.tv_current_hour;
      TextView tvCurrentHour = rootView.findViewById(id);
      if (tvCurrentHour == null) {
        break missingId;
      }

      id = R.id.tv_current_hour_usage;
      TextView tvCurrentHourUsage = rootView.findViewById(id);
      if (tvCurrentHourUsage == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_mobile_state;
      TextView tvMobileState = rootView.findViewById(id);
      if (tvMobileState == null) {
        break missingId;
      }

      id = R.id.tv_open_permission;
      TextView tvOpenPermission = rootView.findViewById(id);
      if (tvOpenPermission == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other root type with these
      // ids throws ClassCastException.
      return new CikeFragmentHomeBinding((ConstraintLayout) rootView, barChart, ivMobileState,
          tvAppName, tvChartModule, tvCurrentHour, tvCurrentHourUsage, tvCurrentTime,
          tvMobileState, tvOpenPermission);
    }
    // Turns the failing id into its resource name for the message, so a layout lacking
    // tv_current_time reports that id by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
