/*
 * Holds typed references to the four buttons of the mine-traffic fragment layout under its
 * LinearLayout root. inflate builds the layout and hands the root to bind. bind looks the buttons
 * up in order and throws, naming the first missing ID. Callers then use the public fields and
 * getRoot.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zensaza.traffic.R;

public final class FragMineTrafficBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button feedbackView;

  @NonNull
  public final Button agreementView;

  @NonNull
  public final Button settingView;

  @NonNull
  public final Button routeView;

  /**
   * Reached only from bind, once all four buttons are found.
   */
  private FragMineTrafficBinding(@NonNull LinearLayout rootView, @NonNull Button feedbackView, @NonNull Button agreementView, @NonNull Button settingView, @NonNull Button routeView) {
    this.rootView = rootView;
    this.feedbackView = feedbackView;
    this.agreementView = agreementView;
    this.settingView = settingView;
    this.routeView = routeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragMineTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragMineTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off, so the returned view is the layout root. The parent still sets its
    // layout params.
    View root = inflater.inflate(R.layout.frag_mine_traffic, parent, false);
    // With attachToParent true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragMineTrafficBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the missing view's ID.
    int id;
    missingId: {
      id = R.id.feedback_view;
      Button feedbackView = rootView.findViewById(id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.agreement_view;
      Button agreementView = rootView.findViewById(id);
      if (agreementView == null) {
        break missingId;
      }

      id = R.id.setting_view;
      Button settingView = rootView.findViewById(id);
      if (settingView == null) {
        break missingId;
      }

      id = R.id.route_view;
      Button routeView = rootView.findViewById(id);
      if (routeView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws.
      return new FragMineTrafficBinding((LinearLayout) rootView, feedbackView, agreementView, settingView, routeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here with a NullPointerException that names it, not later as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
