/*
 * Binds the trip_metrics_dialog layout, a LinearLayout root holding four text views, to typed
 * public fields. inflate creates the view tree and hands it to bind, and bind can also wrap a tree
 * made elsewhere. Lookups run in field order and stop at the first missing view, whose name goes
 * into the NullPointerException message. Any binding that is returned therefore has every field
 * set.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class TripMetricsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dashTripMetricsIntro;

  @NonNull
  public final TextView dashTripMetricsKeys;

  @NonNull
  public final TextView dashTripMetricsOuttro;

  @NonNull
  public final TextView dashTripMetricsValues;

  /**
   * This constructor is private: bind is its only caller, and it calls only after all four lookups
   * succeed.
   */
  private TripMetricsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dashTripMetricsIntro, @NonNull TextView dashTripMetricsKeys,
      @NonNull TextView dashTripMetricsOuttro, @NonNull TextView dashTripMetricsValues) {
    this.rootView = rootView;
    this.dashTripMetricsIntro = dashTripMetricsIntro;
    this.dashTripMetricsKeys = dashTripMetricsKeys;
    this.dashTripMetricsOuttro = dashTripMetricsOuttro;
    this.dashTripMetricsValues = dashTripMetricsValues;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripMetricsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripMetricsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; the addView below does it when asked. A null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.trip_metrics_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripMetricsDialogBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first one not found.
    int id;
    // Falling through to the return needs all four lookups to succeed; any break skips the rest
    // and lands on the throw.
    missingId: {
      id = R.id.dashTripMetricsIntro;
      TextView dashTripMetricsIntro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dashTripMetricsIntro == null) {
        break missingId;
      }

      id = R.id.dashTripMetricsKeys;
      TextView dashTripMetricsKeys = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dashTripMetricsKeys == null) {
        break missingId;
      }

      id = R.id.dashTripMetricsOuttro;
      TextView dashTripMetricsOuttro = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dashTripMetricsOuttro == null) {
        break missingId;
      }

      id = R.id.dashTripMetricsValues;
      TextView dashTripMetricsValues = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dashTripMetricsValues == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a LinearLayout; any other root throws
      // ClassCastException.
      return new TripMetricsDialogBinding((LinearLayout) rootView, dashTripMetricsIntro,
          dashTripMetricsKeys, dashTripMetricsOuttro, dashTripMetricsValues);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
