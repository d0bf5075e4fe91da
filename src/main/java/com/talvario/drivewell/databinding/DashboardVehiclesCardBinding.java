/*
 * Gives typed access to the dashboard_vehicles_card layout: a latest-trip title, an empty-trip
 * RelativeLayout, a no-trips text and a vehiclesContainer LinearLayout, all under a LinearLayout
 * root. The two inflate overloads create the tree and pass it to bind. bind checks the four
 * children in the order empty container, title, no-trips text, vehicles container, and it stops at
 * the first one not found.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class DashboardVehiclesCardBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as RelativeLayout, so the layout must declare that class or a subclass of
   * it at empty_trip_container.
   */
  @NonNull
  public final RelativeLayout emptyTripContainer;

  @NonNull
  public final TextView latestTripTitle;

  @NonNull
  public final TextView noTripsYet;

  @NonNull
  public final LinearLayout vehiclesContainer;

  private DashboardVehiclesCardBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout emptyTripContainer, @NonNull TextView latestTripTitle,
      @NonNull TextView noTripsYet, @NonNull LinearLayout vehiclesContainer) {
    this.rootView = rootView;
    this.emptyTripContainer = emptyTripContainer;
    this.latestTripTitle = latestTripTitle;
    this.noTripsYet = noTripsYet;
    this.vehiclesContainer = vehiclesContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardVehiclesCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardVehiclesCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is kept detached here. When attachToParent is true, it is added through addView,
    // carrying the layout params the inflater derived from parent.
    View root = inflater.inflate(R.layout.dashboard_vehicles_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardVehiclesCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_trip_container;
      // Each cast assumes the found view has the declared class; a view with this id but a
      // different type throws ClassCastException, not the missing-view exception.
      RelativeLayout emptyTripContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyTripContainer == null) {
        break missingId;
      }

      id = R.id.latest_trip_title;
      TextView latestTripTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (latestTripTitle == null) {
        break missingId;
      }

      id = R.id.no_trips_yet;
      TextView noTripsYet = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noTripsYet == null) {
        break missingId;
      }

      id = R.id.vehiclesContainer;
      LinearLayout vehiclesContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vehiclesContainer == null) {
        break missingId;
      }

      // Reaching this line means all four lookups returned non-null views, so no field of the
      // binding can be null.
      return new DashboardVehiclesCardBinding((LinearLayout) rootView, emptyTripContainer,
          latestTripTitle, noTripsYet, vehiclesContainer);
    }
    // id is read only after a break, when it holds the id of the child just found missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
