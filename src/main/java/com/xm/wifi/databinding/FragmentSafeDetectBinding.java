/*
 * Holds typed references to the views of the safe-detect fragment layout, whose root is a scroll
 * view. The inflate methods build the layout and hand its root to bind. bind looks up each
 * required view by ID and stops at the first one that is absent, throwing with that ID's resource
 * name. Callers then reach the views through the public fields and the root through getRoot.
 */
package com.xm.wifi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.xm.wifi.R;

public final class FragmentSafeDetectBinding implements ViewBinding {
  /**
   * This is the root of the inflated layout. bind casts it to ScrollView, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout layoutRotate;

  @NonNull
  public final ImageView ivRotateOuter;

  @NonNull
  public final ImageView ivRotateInner;

  @NonNull
  public final LinearLayout layoutDetecting;

  @NonNull
  public final TextView tvDetectTitle;

  @NonNull
  public final LinearLayout layoutResult;

  @NonNull
  public final LinearLayout layoutBeforeAdClosed;

  @NonNull
  public final LinearLayout layoutAfterAdClosed;

  @NonNull
  public final LinearLayout layoutExtra;

  @NonNull
  public final FrameLayout flAdContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private FragmentSafeDetectBinding(@NonNull ScrollView rootView, @NonNull FrameLayout layoutRotate, @NonNull ImageView ivRotateOuter, @NonNull ImageView ivRotateInner, @NonNull LinearLayout layoutDetecting, @NonNull TextView tvDetectTitle, @NonNull LinearLayout layoutResult, @NonNull LinearLayout layoutBeforeAdClosed, @NonNull LinearLayout layoutAfterAdClosed, @NonNull LinearLayout layoutExtra, @NonNull FrameLayout flAdContainer, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.layoutRotate = layoutRotate;
    this.ivRotateOuter = ivRotateOuter;
    this.ivRotateInner = ivRotateInner;
    this.layoutDetecting = layoutDetecting;
    this.tvDetectTitle = tvDetectTitle;
    this.layoutResult = layoutResult;
    this.layoutBeforeAdClosed = layoutBeforeAdClosed;
    this.layoutAfterAdClosed = layoutAfterAdClosed;
    this.layoutExtra = layoutExtra;
    this.flAdContainer = flAdContainer;
    this.recyclerView = recyclerView;
  }

  /**
   * Returns the root typed as ScrollView, which narrows the View return type of ViewBinding.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentSafeDetectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafeDetectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, because it would then return the parent instead of
    // the layout root that bind needs. The parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_safe_detect, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null when attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafeDetectBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the view that was missing.
    int id;
    // A break jumps past the return to the failure code. The block returns a binding only when all
    // eleven lookups succeed, and IDs after the first missing one are not checked.
    missingId: {
      id = R.id.layout_rotate;
      // findViewById searches the root and its whole subtree.
      FrameLayout layoutRotate = rootView.findViewById(id);
      if (layoutRotate == null) {
        break missingId;
      }

      id = R.id.iv_rotate_outer;
      ImageView ivRotateOuter = rootView.findViewById(id);
      if (ivRotateOuter == null) {
        break missingId;
      }

      id = R.id.iv_rotate_inner;
      ImageView ivRotateInner = rootView.findViewById(id);
      if (ivRotateInner == null) {
        break missingId;
      }

      id = R.id.layout_detecting;
      LinearLayout layoutDetecting = rootView.findViewById(id);
      if (layoutDetecting == null) {
        break missingId;
      }

      id = R.id.tv_detect_title;
      TextView tvDetectTitle = rootView.findViewById(id);
      if (tvDetectTitle == null) {
        break missingId;
      }

      id = R.id.layout_result;
      LinearLayout layoutResult = rootView.findViewById(id);
      if (layoutResult == null) {
        break missingId;
      }

      id = R.id.layout_before_ad_closed;
      LinearLayout layoutBeforeAdClosed = rootView.findViewById(id);
      if (layoutBeforeAdClosed == null) {
        break missingId;
      }

      id = R.id.layout_after_ad_closed;
      LinearLayout layoutAfterAdClosed = rootView.findViewById(id);
      if (layoutAfterAdClosed == null) {
        break missingId;
      }

      id = R.id.layout_extra;
      LinearLayout layoutExtra = rootView.findViewById(id);
      if (layoutExtra == null) {
        break missingId;
      }

      id = R.id.fl_ad_container;
      FrameLayout flAdContainer = rootView.findViewById(id);
      if (flAdContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a ScrollView.
      return new FragmentSafeDetectBinding((ScrollView) rootView, layoutRotate, ivRotateOuter, ivRotateInner, layoutDetecting, tvDetectTitle, layoutResult, layoutBeforeAdClosed, layoutAfterAdClosed, layoutExtra, flAdContainer, recyclerView);
    }
    // Gives a name of the form package:id/entry, so a missing layout_rotate is reported by its
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks any of these views fail while binding, not later
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
