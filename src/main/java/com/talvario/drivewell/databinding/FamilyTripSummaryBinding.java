/*
 * Binds the views of the family_trip_summary layout to typed final fields, so callers can reach
 * each child without their own lookups. Callers either use one of the inflate overloads, which
 * inflate the layout and hand the root to bind, or call bind on an already inflated view. bind
 * resolves every required child by ID and stops at the first one that is absent, throwing with
 * that ID's resource name. Otherwise it builds the binding through the private constructor.
 * Instances hold no state beyond the view references captured at bind time.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

/**
 * Instances come only from bind, since the constructor is private, so every field is non-null once
 * an object is returned.
 */
public final class FamilyTripSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, because bind casts the root itself rather than looking it
   * up by ID.
   */
  @NonNull
  public final LinearLayout driveContainer;

  @NonNull
  public final TextView driveDistanceForDurationTextView;

  @NonNull
  public final ImageView driveLabelImageView;

  @NonNull
  public final LinearLayout driveLeftLayout;

  @NonNull
  public final TextView driveLocationTextView;

  @NonNull
  public final ImageView driveNotScoredView;

  @NonNull
  public final RatingBar driveRatingBar;

  @NonNull
  public final RatingBar driveRatingBarLow;

  @NonNull
  public final RatingBar driveRatingBarMedium;

  @NonNull
  public final TextView driveStartTimeTextView;

  @NonNull
  public final TextView driveStatusTextView;

  @NonNull
  public final TextView driveVehicleName;

  @NonNull
  public final ImageView lowBatteryIcon;

  @NonNull
  public final ImageView map;

  @NonNull
  public final RelativeLayout mapContainer;

  @NonNull
  public final FrameLayout ratingBarContainer;

  @NonNull
  public final CheckBox tripIsSelectedCheckBox;

  /**
   * Only stores the references; all null checks have already happened in bind.
   */
  private FamilyTripSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout driveContainer, @NonNull TextView driveDistanceForDurationTextView,
      @NonNull ImageView driveLabelImageView, @NonNull LinearLayout driveLeftLayout,
      @NonNull TextView driveLocationTextView, @NonNull ImageView driveNotScoredView,
      @NonNull RatingBar driveRatingBar, @NonNull RatingBar driveRatingBarLow,
      @NonNull RatingBar driveRatingBarMedium, @NonNull TextView driveStartTimeTextView,
      @NonNull TextView driveStatusTextView, @NonNull TextView driveVehicleName,
      @NonNull ImageView lowBatteryIcon, @NonNull ImageView map, @NonNull RelativeLayout mapContainer,
      @NonNull FrameLayout ratingBarContainer, @NonNull CheckBox tripIsSelectedCheckBox) {
    this.rootView = rootView;
    this.driveContainer = driveContainer;
    this.driveDistanceForDurationTextView = driveDistanceForDurationTextView;
    this.driveLabelImageView = driveLabelImageView;
    this.driveLeftLayout = driveLeftLayout;
    this.driveLocationTextView = driveLocationTextView;
    this.driveNotScoredView = driveNotScoredView;
    this.driveRatingBar = driveRatingBar;
    this.driveRatingBarLow = driveRatingBarLow;
    this.driveRatingBarMedium = driveRatingBarMedium;
    this.driveStartTimeTextView = driveStartTimeTextView;
    this.driveStatusTextView = driveStatusTextView;
    this.driveVehicleName = driveVehicleName;
    this.lowBatteryIcon = lowBatteryIcon;
    this.map = map;
    this.mapContainer = mapContainer;
    this.ratingBarContainer = ratingBarContainer;
    this.tripIsSelectedCheckBox = tripIsSelectedCheckBox;
  }

  /**
   * Returns the LinearLayout passed to bind, which is the same view that inflate produced.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating without a parent, so the root gets no layout params from a parent and
   * is not attached to one.
   */
  @NonNull
  public static FamilyTripSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and attachToParent
   * true, parent.addView throws NullPointerException.
   */
  @NonNull
  public static FamilyTripSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a given parent supply layout params while leaving the attach to the
    // explicit addView below. The value returned is therefore always the layout's own root, never
    // the parent.
    View root = inflater.inflate(R.layout.family_trip_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a LinearLayout, since it is cast before any child is checked;
   * any other type throws ClassCastException.
   */
  @NonNull
  public static FamilyTripSummaryBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so that after a break it still names the child that came back
    // null.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below;
    // only a full pass returns a binding.
    missingId: {
      // The container is the root itself, so it needs no lookup and no null check.
      LinearLayout driveContainer = (LinearLayout) rootView;

      // Checks run in field order; if several children are absent, only the first in this order is
      // reported.
      id = R.id.driveDistanceForDurationTextView;
      TextView driveDistanceForDurationTextView = ViewBindings.findChildViewById(rootView, id);
      if (driveDistanceForDurationTextView == null) {
        break missingId;
      }

      id = R.id.driveLabelImageView;
      ImageView driveLabelImageView = ViewBindings.findChildViewById(rootView, id);
      if (driveLabelImageView == null) {
        break missingId;
      }

      id = R.id.driveLeftLayout;
      LinearLayout driveLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (driveLeftLayout == null) {
        break missingId;
      }

      id = R.id.driveLocationTextView;
      TextView driveLocationTextView = ViewBindings.findChildViewById(rootView, id);
      if (driveLocationTextView == null) {
        break missingId;
      }

      id = R.id.driveNotScoredView;
      ImageView driveNotScoredView = ViewBindings.findChildViewById(rootView, id);
      if (driveNotScoredView == null) {
        break missingId;
      }

      id = R.id.driveRatingBar;
      RatingBar driveRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (driveRatingBar == null) {
        break missingId;
      }

      id = R.id.driveRatingBarLow;
      RatingBar driveRatingBarLow = ViewBindings.findChildViewById(rootView, id);
      if (driveRatingBarLow == null) {
        break missingId;
      }

      id = R.id.driveRatingBarMedium;
      RatingBar driveRatingBarMedium = ViewBindings.findChildViewById(rootView, id);
      if (driveRatingBarMedium == null) {
        break missingId;
      }

      id = R.id.driveStartTimeTextView;
      TextView driveStartTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (driveStartTimeTextView == null) {
        break missingId;
      }

      id = R.id.driveStatusTextView;
      TextView driveStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (driveStatusTextView == null) {
        break missingId;
      }

      id = R.id.driveVehicleName;
      TextView driveVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (driveVehicleName == null) {
        break missingId;
      }

      id = R.id.low_battery_icon;
      ImageView lowBatteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (lowBatteryIcon == null) {
        break missingId;
      }

      id = R.id.map;
      ImageView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.map_container;
      RelativeLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.rating_bar_container;
      FrameLayout ratingBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarContainer == null) {
        break missingId;
      }

      id = R.id.tripIsSelectedCheckBox;
      CheckBox tripIsSelectedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tripIsSelectedCheckBox == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so it and driveContainer refer to one object.
      return new FamilyTripSummaryBinding((LinearLayout) rootView, driveContainer,
          driveDistanceForDurationTextView, driveLabelImageView, driveLeftLayout,
          driveLocationTextView, driveNotScoredView, driveRatingBar, driveRatingBarLow,
          driveRatingBarMedium, driveStartTimeTextView, driveStatusTextView, driveVehicleName,
          lowBatteryIcon, map, mapContainer, ratingBarContainer, tripIsSelectedCheckBox);
    }
    // getResourceName turns the failing id into its "package:id/name" form. For example, if the
    // layout had no driveRatingBarLow, id still holds R.id.driveRatingBarLow here, and the message
    // ends in that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
