/*
 * Holds typed references to the eleven child views of the transportation_mode_new_layout_tag
 * layout under its ConstraintLayout root. Callers inflate through either inflate overload or pass
 * an existing tree to bind; both routes end in bind, which checks each id in turn and constructs
 * the binding only when all are present. The ids, field types and lookup order match
 * TransportationModeNewLayoutBinding exactly, so the two bindings can be used interchangeably
 * field by field, differing only in which layout resource is inflated.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class TransportationModeNewLayoutTagBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelTripLabel;

  /**
   * An ImageView, unlike the cancelTripLabel Button above; the two come from different ids.
   */
  @NonNull
  public final ImageView cancelTripsLabel;

  @NonNull
  public final View driverDivider;

  @NonNull
  public final View nonDriverDivider;

  @NonNull
  public final RelativeLayout settingsWiFiOnlyLayout;

  /**
   * This grid and transModeGridNotDriving are separate GridViews from separate ids; this class
   * fills neither, it only exposes them.
   */
  @NonNull
  public final GridView transModeGrid;

  @NonNull
  public final GridView transModeGridNotDriving;

  @NonNull
  public final TextView travelModeText;

  @NonNull
  public final TextView tripLabelDefinition;

  @NonNull
  public final TextView tripLabelDrivingText;

  @NonNull
  public final TextView tripLabelNotDrivingText;

  /**
   * Reached only from bind, after every argument has been found non-null.
   */
  private TransportationModeNewLayoutTagBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button cancelTripLabel, @NonNull ImageView cancelTripsLabel,
      @NonNull View driverDivider, @NonNull View nonDriverDivider,
      @NonNull RelativeLayout settingsWiFiOnlyLayout, @NonNull GridView transModeGrid,
      @NonNull GridView transModeGridNotDriving, @NonNull TextView travelModeText,
      @NonNull TextView tripLabelDefinition, @NonNull TextView tripLabelDrivingText,
      @NonNull TextView tripLabelNotDrivingText) {
    this.rootView = rootView;
    this.cancelTripLabel = cancelTripLabel;
    this.cancelTripsLabel = cancelTripsLabel;
    this.driverDivider = driverDivider;
    this.nonDriverDivider = nonDriverDivider;
    this.settingsWiFiOnlyLayout = settingsWiFiOnlyLayout;
    this.transModeGrid = transModeGrid;
    this.transModeGridNotDriving = transModeGridNotDriving;
    this.travelModeText = travelModeText;
    this.tripLabelDefinition = tripLabelDefinition;
    this.tripLabelDrivingText = tripLabelDrivingText;
    this.tripLabelNotDrivingText = tripLabelNotDrivingText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransportationModeNewLayoutTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent and no attaching, so the root keeps no container layout params
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationModeNewLayoutTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView means a null parent is only a problem
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.transportation_mode_new_layout_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids are checked in declaration order and only the first missing one is reported; if both
   * trans_mode_grid and travelModeText are absent, the exception names trans_mode_grid.
   */
  @NonNull
  public static TransportationModeNewLayoutTagBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // id is assigned before each lookup, so on a break it always holds the id that just returned
    // null.
    missingId: {
      id = R.id.cancel_trip_label;
      Button cancelTripLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelTripLabel == null) {
        break missingId;
      }

      id = R.id.cancel_trips_label;
      ImageView cancelTripsLabel = ViewBindings.findChildViewById(rootView, id);
      if (cancelTripsLabel == null) {
        break missingId;
      }

      id = R.id.driver_divider;
      View driverDivider = ViewBindings.findChildViewById(rootView, id);
      if (driverDivider == null) {
        break missingId;
      }

      id = R.id.non_driver_divider;
      View nonDriverDivider = ViewBindings.findChildViewById(rootView, id);
      if (nonDriverDivider == null) {
        break missingId;
      }

      id = R.id.settingsWiFiOnlyLayout;
      RelativeLayout settingsWiFiOnlyLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsWiFiOnlyLayout == null) {
        break missingId;
      }

      id = R.id.trans_mode_grid;
      GridView transModeGrid = ViewBindings.findChildViewById(rootView, id);
      if (transModeGrid == null) {
        break missingId;
      }

      id = R.id.trans_mode_grid_not_driving;
      GridView transModeGridNotDriving = ViewBindings.findChildViewById(rootView, id);
      if (transModeGridNotDriving == null) {
        break missingId;
      }

      id = R.id.travelModeText;
      TextView travelModeText = ViewBindings.findChildViewById(rootView, id);
      if (travelModeText == null) {
        break missingId;
      }

      id = R.id.trip_label_definition;
      TextView tripLabelDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tripLabelDefinition == null) {
        break missingId;
      }

      id = R.id.trip_label_driving_text;
      TextView tripLabelDrivingText = ViewBindings.findChildViewById(rootView, id);
      if (tripLabelDrivingText == null) {
        break missingId;
      }

      id = R.id.trip_label_not_driving_text;
      TextView tripLabelNotDrivingText = ViewBindings.findChildViewById(rootView, id);
      if (tripLabelNotDrivingText == null) {
        break missingId;
      }

      // Casting to ConstraintLayout fails with ClassCastException if bind is given a root of
      // another type.
      return new TransportationModeNewLayoutTagBinding((ConstraintLayout) rootView, cancelTripLabel,
          cancelTripsLabel, driverDivider, nonDriverDivider, settingsWiFiOnlyLayout, transModeGrid,
          transModeGridNotDriving, travelModeText, tripLabelDefinition, tripLabelDrivingText,
          tripLabelNotDrivingText);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
