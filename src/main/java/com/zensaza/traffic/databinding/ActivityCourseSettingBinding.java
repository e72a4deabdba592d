/*
 * Holds typed references to the course-setting screen's views under a LinearLayout root. These are
 * a back button, value buttons each paired with a text showing its value, a date button with its
 * text, and a confirm button. inflate builds the layout and passes its root to bind, which finds
 * every required view by ID and throws with the missing ID's resource name if one is absent.
 * Callers then use the public fields and getRoot.
 */
package com.zensaza.traffic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zensaza.traffic.R;

public final class ActivityCourseSettingBinding implements ViewBinding {
  /**
   * Private. getRoot returns it typed as LinearLayout, the type that bind casts the root to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final TextView firstValueText;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView secondValueText;

  @NonNull
  public final Button dateButton;

  @NonNull
  public final TextView selectedDateText;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final TextView thirdValueText;

  @NonNull
  public final Button confirmButton;

  /**
   * Only bind calls this, after all ten views are found.
   */
  private ActivityCourseSettingBinding(@NonNull LinearLayout rootView, @NonNull Button backButton, @NonNull Button firstButton, @NonNull TextView firstValueText, @NonNull Button secondButton, @NonNull TextView secondValueText, @NonNull Button dateButton, @NonNull TextView selectedDateText, @NonNull Button thirdButton, @NonNull TextView thirdValueText, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.firstButton = firstButton;
    this.firstValueText = firstValueText;
    this.secondButton = secondButton;
    this.secondValueText = secondValueText;
    this.dateButton = dateButton;
    this.selectedDateText = selectedDateText;
    this.thirdButton = thirdButton;
    this.thirdValueText = thirdValueText;
    this.confirmButton = confirmButton;
  }

  /**
   * Narrows the View return type of ViewBinding to the root's actual type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root is inflated without a container's layout params.
   */
  @NonNull
  public static ActivityCourseSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, since it would then return the parent
    // instead of the layout root that bind needs. The parent still sets the root's layout params.
    View root = inflater.inflate(R.layout.activity_course_setting, parent, false);
    // parent must be non-null when attachToParent is true, because the root is added to it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCourseSettingBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the failure message can name the view that was
    // missing.
    int id;
    // A break skips the return and falls through to the failure code. The first absent view ends
    // the search, so later IDs are not checked.
    missingId: {
      id = R.id.back_button;
      // findViewById searches the root and all its descendants.
      Button backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.first_button;
      Button firstButton = rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.first_value_text;
      TextView firstValueText = rootView.findViewById(id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.second_value_text;
      TextView secondValueText = rootView.findViewById(id);
      if (secondValueText == null) {
        break missingId;
      }

      id = R.id.date_button;
      Button dateButton = rootView.findViewById(id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.selected_date_text;
      TextView selectedDateText = rootView.findViewById(id);
      if (selectedDateText == null) {
        break missingId;
      }

      id = R.id.third_button;
      Button thirdButton = rootView.findViewById(id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.third_value_text;
      TextView thirdValueText = rootView.findViewById(id);
      if (thirdValueText == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityCourseSettingBinding((LinearLayout) rootView, backButton, firstButton, firstValueText, secondButton, secondValueText, dateButton, selectedDateText, thirdButton, thirdValueText, confirmButton);
    }
    // Gives a name of the form package:id/entry, such as one ending in id/back_button.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view fails here with a NullPointerException that names it, not later as a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
