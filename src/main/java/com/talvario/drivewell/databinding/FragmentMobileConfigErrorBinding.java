/*
 * Binds the fragment_mobile_config_error layout to typed fields for its cancel and retry controls,
 * a description text and a loading-indicator container. Either inflate overload loads the layout
 * and passes the root to bind. bind finds all four required children before calling the private
 * constructor, so every field of a built instance is non-null. A missing id makes bind throw a
 * NullPointerException naming it.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class FragmentMobileConfigErrorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a TextView, not a Button, so the cast in bind accepts any TextView or subclass at
   * this id.
   */
  @NonNull
  public final TextView butCancelFetchConfig;

  @NonNull
  public final Button butRetryFetchConfig;

  @NonNull
  public final TextView txtLoadingDesc;

  @NonNull
  public final LinearLayout vwLoadingIndicator;

  private FragmentMobileConfigErrorBinding(@NonNull FrameLayout rootView,
      @NonNull TextView butCancelFetchConfig, @NonNull Button butRetryFetchConfig,
      @NonNull TextView txtLoadingDesc, @NonNull LinearLayout vwLoadingIndicator) {
    this.rootView = rootView;
    this.butCancelFetchConfig = butCancelFetchConfig;
    this.butRetryFetchConfig = butRetryFetchConfig;
    this.txtLoadingDesc = txtLoadingDesc;
    this.vwLoadingIndicator = vwLoadingIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMobileConfigErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMobileConfigErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's own FrameLayout rather than parent. A given parent only
    // supplies LayoutParams, and it must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mobile_config_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMobileConfigErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Lookups run in this order, so with both txt_loading_desc and vw_loading_indicator missing,
    // txt_loading_desc is the id reported.
    missingId: {
      id = R.id.but_cancel_fetch_config;
      TextView butCancelFetchConfig = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (butCancelFetchConfig == null) {
        break missingId;
      }

      id = R.id.but_retry_fetch_config;
      Button butRetryFetchConfig = (Button) ViewBindings.findChildViewById(rootView, id);
      if (butRetryFetchConfig == null) {
        break missingId;
      }

      id = R.id.txt_loading_desc;
      TextView txtLoadingDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtLoadingDesc == null) {
        break missingId;
      }

      id = R.id.vw_loading_indicator;
      LinearLayout vwLoadingIndicator = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vwLoadingIndicator == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all four children have been found.
      return new FragmentMobileConfigErrorBinding((FrameLayout) rootView, butCancelFetchConfig,
          butRetryFetchConfig, txtLoadingDesc, vwLoadingIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
