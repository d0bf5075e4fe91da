/*
 * Builds a typed holder for the views of the activity_track_my_vehicles layout under a
 * LinearLayout root. The inflate overloads turn the layout resource into views and pass the root
 * to bind. bind looks up five children by id in a fixed order and throws a NullPointerException
 * naming the first one missing. The trackMyVehicleDetailsLayout field is not looked up but taken
 * from the root, so it and getRoot return the same object.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class ActivityTrackMyVehiclesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout centerMapButton;

  @NonNull
  public final RelativeLayout mapHolder;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Same object as rootView; bind assigns it from the root view instead of from an id lookup.
   */
  @NonNull
  public final LinearLayout trackMyVehicleDetailsLayout;

  @NonNull
  public final ListView trackMyVehiclesListView;

  @NonNull
  public final ProgressBar trackMyVehiclesLoading;

  private ActivityTrackMyVehiclesBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout centerMapButton, @NonNull RelativeLayout mapHolder,
      @NonNull Toolbar toolbar, @NonNull LinearLayout trackMyVehicleDetailsLayout,
      @NonNull ListView trackMyVehiclesListView, @NonNull ProgressBar trackMyVehiclesLoading) {
    this.rootView = rootView;
    this.centerMapButton = centerMapButton;
    this.mapHolder = mapHolder;
    this.toolbar = toolbar;
    this.trackMyVehicleDetailsLayout = trackMyVehicleDetailsLayout;
    this.trackMyVehiclesListView = trackMyVehiclesListView;
    this.trackMyVehiclesLoading = trackMyVehiclesLoading;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackMyVehiclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackMyVehiclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; when attachToParent is true the
    // parent must be non-null, or addView below throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_track_my_vehicles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackMyVehiclesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a null result breaks out with id naming the view that failed;
    // for example, a missing map_holder leaves id as R.id.map_holder for the message after the
    // block.
    missingId: {
      id = R.id.centerMapButton;
      RelativeLayout centerMapButton = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerMapButton == null) {
        break missingId;
      }

      id = R.id.map_holder;
      RelativeLayout mapHolder = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (mapHolder == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Taken from rootView directly, so it cannot trigger the missing-id path; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout trackMyVehicleDetailsLayout = (LinearLayout) rootView;

      id = R.id.trackMyVehiclesListView;
      ListView trackMyVehiclesListView = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (trackMyVehiclesListView == null) {
        break missingId;
      }

      id = R.id.trackMyVehiclesLoading;
      // Cast to ProgressBar, so a view of another class under this id throws ClassCastException
      // here rather than breaking out.
      ProgressBar trackMyVehiclesLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (trackMyVehiclesLoading == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, giving two fields that refer to the
      // same view.
      return new ActivityTrackMyVehiclesBinding((LinearLayout) rootView, centerMapButton, mapHolder,
          toolbar, trackMyVehicleDetailsLayout, trackMyVehiclesListView, trackMyVehiclesLoading);
    }
    // Reached only through a break; getResourceName gives the full resource name for the message
    // and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
