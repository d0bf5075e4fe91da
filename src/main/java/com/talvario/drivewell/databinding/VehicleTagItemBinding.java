/*
 * Binds the vehicle_tag_item layout: a RelativeLayout row with a connection image, two text
 * labels, and a nested RelativeLayout holding a link label and a loading indicator. inflate
 * creates the view tree and delegates to bind, which finds the six children in a fixed order and
 * throws a NullPointerException naming the first absent id. Because the binding holds only view
 * references, it keeps no state of its own between calls.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class VehicleTagItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView tagConnectedImageView;

  @NonNull
  public final TextView tagMac;

  @NonNull
  public final TextView tagVehicle;

  /**
   * A nested RelativeLayout, separate from the root, that bind looks up like any other child.
   */
  @NonNull
  public final RelativeLayout tagVehicleButtonLayout;

  /**
   * Typed as a TextView, not a Button, so only TextView methods are reachable through this field
   * without a cast.
   */
  @NonNull
  public final TextView tagVehicleLinkButton;

  @NonNull
  public final ProgressBar tagVehicleLinkLoading;

  private VehicleTagItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView tagConnectedImageView, @NonNull TextView tagMac,
      @NonNull TextView tagVehicle, @NonNull RelativeLayout tagVehicleButtonLayout,
      @NonNull TextView tagVehicleLinkButton, @NonNull ProgressBar tagVehicleLinkLoading) {
    this.rootView = rootView;
    this.tagConnectedImageView = tagConnectedImageView;
    this.tagMac = tagMac;
    this.tagVehicle = tagVehicle;
    this.tagVehicleButtonLayout = tagVehicleButtonLayout;
    this.tagVehicleLinkButton = tagVehicleLinkButton;
    this.tagVehicleLinkLoading = tagVehicleLinkLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and no container's layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so attaching happens only through the addView call below
    // when the flag is set.
    View root = inflater.inflate(R.layout.vehicle_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleTagItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A null result breaks out with id still on that lookup, skipping the constructor; for
    // example, if tagVehicle is absent, the three later lookups never run and tagVehicle is the
    // one reported.
    missingId: {
      id = R.id.tagConnectedImageView;
      ImageView tagConnectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (tagConnectedImageView == null) {
        break missingId;
      }

      id = R.id.tagMac;
      TextView tagMac = ViewBindings.findChildViewById(rootView, id);
      if (tagMac == null) {
        break missingId;
      }

      id = R.id.tagVehicle;
      TextView tagVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tagVehicle == null) {
        break missingId;
      }

      id = R.id.tagVehicleButtonLayout;
      RelativeLayout tagVehicleButtonLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagVehicleButtonLayout == null) {
        break missingId;
      }

      id = R.id.tagVehicleLinkButton;
      TextView tagVehicleLinkButton = ViewBindings.findChildViewById(rootView, id);
      if (tagVehicleLinkButton == null) {
        break missingId;
      }

      id = R.id.tagVehicleLinkLoading;
      ProgressBar tagVehicleLinkLoading = ViewBindings.findChildViewById(rootView, id);
      if (tagVehicleLinkLoading == null) {
        break missingId;
      }

      // Runs only after all six lookups found their views; a root that is not a RelativeLayout
      // throws ClassCastException here.
      return new VehicleTagItemBinding((RelativeLayout) rootView, tagConnectedImageView, tagMac,
          tagVehicle, tagVehicleButtonLayout, tagVehicleLinkButton, tagVehicleLinkLoading);
    }
    // Resolves the id of the missing view into its resource name so the exception states which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
