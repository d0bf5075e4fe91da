/*
 * Binds the vehicle_v1_item layout, a LinearLayout containing a loading indicator, four text
 * labels and two nested RelativeLayouts. inflate builds the tree from the layout resource and
 * passes it to bind, which finds seven children in a fixed order and builds the binding only when
 * all of them exist. Otherwise bind throws a NullPointerException naming the first absent id. The
 * binding keeps only final references to these views and holds no other state.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class VehicleV1ItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar vehicleEditLoading;

  @NonNull
  public final TextView vehicleMac;

  @NonNull
  public final TextView vehicleNickname;

  /**
   * This field and vehicleTitle are RelativeLayouts found by id like the text views, not the root
   * itself.
   */
  @NonNull
  public final RelativeLayout vehicleNicknameRegistration;

  @NonNull
  public final TextView vehicleRegistration;

  @NonNull
  public final RelativeLayout vehicleTitle;

  @NonNull
  public final TextView vehicleVIN;

  private VehicleV1ItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar vehicleEditLoading, @NonNull TextView vehicleMac,
      @NonNull TextView vehicleNickname, @NonNull RelativeLayout vehicleNicknameRegistration,
      @NonNull TextView vehicleRegistration, @NonNull RelativeLayout vehicleTitle,
      @NonNull TextView vehicleVIN) {
    this.rootView = rootView;
    this.vehicleEditLoading = vehicleEditLoading;
    this.vehicleMac = vehicleMac;
    this.vehicleNickname = vehicleNickname;
    this.vehicleNicknameRegistration = vehicleNicknameRegistration;
    this.vehicleRegistration = vehicleRegistration;
    this.vehicleTitle = vehicleTitle;
    this.vehicleVIN = vehicleVIN;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleV1ItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleV1ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the flag below; a given parent only influences the root's layout
    // params here.
    View root = inflater.inflate(R.layout.vehicle_v1_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleV1ItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Lookups run in the listed order and each sets id first, so a break leaves id on the first
    // missing view; for example, if vehicleMac is absent, the loading indicator was found and the
    // five later lookups are skipped.
    missingId: {
      id = R.id.vehicleEditLoading;
      ProgressBar vehicleEditLoading = ViewBindings.findChildViewById(rootView, id);
      if (vehicleEditLoading == null) {
        break missingId;
      }

      id = R.id.vehicleMac;
      TextView vehicleMac = ViewBindings.findChildViewById(rootView, id);
      if (vehicleMac == null) {
        break missingId;
      }

      id = R.id.vehicleNickname;
      TextView vehicleNickname = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNickname == null) {
        break missingId;
      }

      id = R.id.vehicleNicknameRegistration;
      RelativeLayout vehicleNicknameRegistration = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNicknameRegistration == null) {
        break missingId;
      }

      id = R.id.vehicleRegistration;
      TextView vehicleRegistration = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRegistration == null) {
        break missingId;
      }

      id = R.id.vehicleTitle;
      RelativeLayout vehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTitle == null) {
        break missingId;
      }

      id = R.id.vehicleVIN;
      TextView vehicleVIN = ViewBindings.findChildViewById(rootView, id);
      if (vehicleVIN == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException at this cast.
      return new VehicleV1ItemBinding((LinearLayout) rootView, vehicleEditLoading, vehicleMac,
          vehicleNickname, vehicleNicknameRegistration, vehicleRegistration, vehicleTitle,
          vehicleVIN);
    }
    // Converts the failed id into its resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
