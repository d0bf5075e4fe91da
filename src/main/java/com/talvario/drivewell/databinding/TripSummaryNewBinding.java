/*
 * Binds the trip_summary_new layout to typed fields: a LinearLayout root with a distance text, two
 * image views, and start and end city and time texts. The inflate overloads create the tree and
 * delegate to bind, and bind also accepts an existing tree. Seven lookups run in a fixed order,
 * and the first absent view stops the rest. Its resource name goes into a NullPointerException, so
 * a returned binding has all seven fields set.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class TripSummaryNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView driveDistanceForDurationTextView;

  @NonNull
  public final ImageView mapNavigationLeft;

  @NonNull
  public final ImageView mapNavigationRight;

  @NonNull
  public final TextView txtEndCity;

  @NonNull
  public final TextView txtEndTime;

  @NonNull
  public final TextView txtStartCity;

  @NonNull
  public final TextView txtStartTime;

  /**
   * Only bind calls this, after every lookup has returned a view; callers get instances through
   * bind or inflate.
   */
  private TripSummaryNewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView driveDistanceForDurationTextView, @NonNull ImageView mapNavigationLeft,
      @NonNull ImageView mapNavigationRight, @NonNull TextView txtEndCity,
      @NonNull TextView txtEndTime, @NonNull TextView txtStartCity,
      @NonNull TextView txtStartTime) {
    this.rootView = rootView;
    this.driveDistanceForDurationTextView = driveDistanceForDurationTextView;
    this.mapNavigationLeft = mapNavigationLeft;
    this.mapNavigationRight = mapNavigationRight;
    this.txtEndCity = txtEndCity;
    this.txtEndTime = txtEndTime;
    this.txtStartCity = txtStartCity;
    this.txtStartTime = txtStartTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripSummaryNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root with no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripSummaryNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets addView do any attaching. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.trip_summary_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripSummaryNewBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id of the first one not found.
    int id;
    // Any break skips the remaining lookups and the return, landing on the shared throw; only a
    // full pass builds the binding.
    missingId: {
      id = R.id.driveDistanceForDurationTextView;
      TextView driveDistanceForDurationTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (driveDistanceForDurationTextView == null) {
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

      // The last four ids are snake_case resource names while their fields are camelCase; for
      // example, txt_end_city binds to txtEndCity.
      id = R.id.txt_end_city;
      TextView txtEndCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEndCity == null) {
        break missingId;
      }

      id = R.id.txt_end_time;
      TextView txtEndTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txt_start_city;
      TextView txtStartCity = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtStartCity == null) {
        break missingId;
      }

      id = R.id.txt_start_time;
      TextView txtStartTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtStartTime == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another root type throws ClassCastException at this cast
      // even when all lookups succeeded.
      return new TripSummaryNewBinding((LinearLayout) rootView, driveDistanceForDurationTextView,
          mapNavigationLeft, mapNavigationRight, txtEndCity, txtEndTime, txtStartCity,
          txtStartTime);
    }
    // For example, a missing txt_start_time leaves id at R.id.txt_start_time, and the message
    // names it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
