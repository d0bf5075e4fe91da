/*
 * Binds the transportation_mode_new_layout tree to eleven typed fields under a ConstraintLayout
 * root: two GridViews, four TextViews, a Button, an ImageView, a RelativeLayout and two plain
 * Views. inflate builds the tree from that layout resource and passes it to bind. bind looks each
 * view up by id in a fixed order and either returns a binding holding all of them or throws,
 * naming the first id it could not find. TransportationModeNewLayoutTagBinding binds the same
 * eleven ids in the same order; only the inflated layout differs.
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

public final class TransportationModeNewLayoutBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelTripLabel;

  /**
   * Distinct from cancelTripLabel: this is an ImageView from the cancel_trips_label id, while
   * cancelTripLabel is a Button from cancel_trip_label.
   */
  @NonNull
  public final ImageView cancelTripsLabel;

  /**
   * Typed only as View, like nonDriverDivider, so widget-specific calls need a cast.
   */
  @NonNull
  public final View driverDivider;

  @NonNull
  public final View nonDriverDivider;

  @NonNull
  public final RelativeLayout settingsWiFiOnlyLayout;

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
   * Private; bind is its only caller and passes views it has already checked for null.
   */
  private TransportationModeNewLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static TransportationModeNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes and nothing is attached;
    // the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransportationModeNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attaching happens in the next
    // step, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.transportation_mode_new_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups stop at the first miss: if driver_divider is absent, id still holds
   * R.id.driver_divider when the block is left, so the message names it and non_driver_divider and
   * later ids are never looked up.
   */
  @NonNull
  public static TransportationModeNewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Leaving this labelled block early is the only way to reach the throw below; a full match
    // returns from inside it.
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

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new TransportationModeNewLayoutBinding((ConstraintLayout) rootView, cancelTripLabel,
          cancelTripsLabel, driverDivider, nonDriverDivider, settingsWiFiOnlyLayout, transModeGrid,
          transModeGridNotDriving, travelModeText, tripLabelDefinition, tripLabelDrivingText,
          tripLabelNotDrivingText);
    }
    // getResourceName gives the full package:type/entry name, and throws
    // Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
