/*
 * Binds the trip_summary layout, a RelativeLayout root with three text views and two image views,
 * to typed fields. inflate builds the tree from the layout resource and passes it to bind, which
 * can also be called on a tree inflated elsewhere. bind resolves the five children in field order
 * and throws on the first absent one, so a returned binding holds no nulls.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class TripSummaryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView driveDistanceForDurationTextView;

  @NonNull
  public final TextView driveLocationTextView;

  @NonNull
  public final TextView driveVehicleName;

  @NonNull
  public final ImageView mapNavigationLeft;

  @NonNull
  public final ImageView mapNavigationRight;

  /**
   * This constructor is private; bind creates instances only once all five lookups have returned
   * non-null views.
   */
  private TripSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView driveDistanceForDurationTextView, @NonNull TextView driveLocationTextView,
      @NonNull TextView driveVehicleName, @NonNull ImageView mapNavigationLeft,
      @NonNull ImageView mapNavigationRight) {
    this.rootView = rootView;
    this.driveDistanceForDurationTextView = driveDistanceForDurationTextView;
    this.driveLocationTextView = driveLocationTextView;
    this.driveVehicleName = driveVehicleName;
    this.mapNavigationLeft = mapNavigationLeft;
    this.mapNavigationRight = mapNavigationRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no container layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only shapes the layout parameters. Attaching is
    // done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.trip_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripSummaryBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first one not found.
    int id;
    // For example, if mapNavigationLeft is missing, the break lands on the throw and the
    // mapNavigationRight lookup never runs.
    missingId: {
      id = R.id.driveDistanceForDurationTextView;
      TextView driveDistanceForDurationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driveDistanceForDurationTextView == null) {
        break missingId;
      }

      id = R.id.driveLocationTextView;
      TextView driveLocationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driveLocationTextView == null) {
        break missingId;
      }

      id = R.id.driveVehicleName;
      TextView driveVehicleName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driveVehicleName == null) {
        break missingId;
      }

      id = R.id.mapNavigationLeft;
      ImageView mapNavigationLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mapNavigationLeft == null) {
        break missingId;
      }

      id = R.id.mapNavigationRight;
      ImageView mapNavigationRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mapNavigationRight == null) {
        break missingId;
      }

      return new TripSummaryBinding((RelativeLayout) rootView, driveDistanceForDurationTextView,
          driveLocationTextView, driveVehicleName, mapNavigationLeft, mapNavigationRight);
    }
    // Takes the resource name of the missing id so the exception names the view rather than an
    // int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
