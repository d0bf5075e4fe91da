/*
 * Wraps the inflated transportation_mode_layout_tag tree: its LinearLayout root plus a Button, a
 * GridView and a TextView found by id, so callers use typed fields instead of repeated lookups.
 * Either inflate overload builds the tree and hands it to bind, and bind can also be called
 * directly on a tree inflated elsewhere. A binding is only built once all three views are found,
 * so its public fields are never null.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class TransportationModeLayoutTagBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelTripLabel;

  @NonNull
  public final GridView transModeGrid;

  @NonNull
  public final TextView travelModeText;

  /**
   * Private, so instances come only from bind, which has already null-checked each view.
   */
  private TransportationModeLayoutTagBinding(@NonNull LinearLayout rootView,
      @NonNull Button cancelTripLabel, @NonNull GridView transModeGrid,
      @NonNull TextView travelModeText) {
    this.rootView = rootView;
    this.cancelTripLabel = cancelTripLabel;
    this.transModeGrid = transModeGrid;
    this.travelModeText = travelModeText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationModeLayoutTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationModeLayoutTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and then calling addView keeps attaching under this method's control, while a
    // non-null parent still supplies layout params; attachToParent true needs a non-null parent,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.transportation_mode_layout_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransportationModeLayoutTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.cancel_trip_label;
      Button cancelTripLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelTripLabel == null) {
        break missingId;
      }

      id = R.id.trans_mode_grid;
      GridView transModeGrid = ViewBindings.findChildViewById(rootView, id);
      if (transModeGrid == null) {
        break missingId;
      }

      id = R.id.travelModeText;
      TextView travelModeText = ViewBindings.findChildViewById(rootView, id);
      if (travelModeText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a LinearLayout.
      return new TransportationModeLayoutTagBinding((LinearLayout) rootView, cancelTripLabel,
          transModeGrid, travelModeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
