/*
 * Wraps the profile_vehicle_item layout, whose root must be a LinearLayout, with typed fields for
 * its two TextView children. A new copy comes from inflate, which always ends in bind, and an
 * already inflated root can be passed to bind directly. Either way a failed lookup throws rather
 * than returning a binding with a null field.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class ProfileVehicleItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView profileVehicleNicknameValue;

  @NonNull
  public final TextView profileVehicleTagValue;

  private ProfileVehicleItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView profileVehicleNicknameValue, @NonNull TextView profileVehicleTagValue) {
    this.rootView = rootView;
    this.profileVehicleNicknameValue = profileVehicleNicknameValue;
    this.profileVehicleTagValue = profileVehicleTagValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileVehicleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates without any parent, so the result is detached and its root
    // gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileVehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_vehicle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileVehicleItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss, so only the first absent view is
    // reported even if both are missing.
    missingId: {
      id = R.id.profileVehicleNicknameValue;
      TextView profileVehicleNicknameValue = ViewBindings.findChildViewById(rootView, id);
      if (profileVehicleNicknameValue == null) {
        break missingId;
      }

      id = R.id.profileVehicleTagValue;
      TextView profileVehicleTagValue = ViewBindings.findChildViewById(rootView, id);
      if (profileVehicleTagValue == null) {
        break missingId;
      }

      // A root of any other type fails here with ClassCastException, not with the
      // NullPointerException below.
      return new ProfileVehicleItemBinding((LinearLayout) rootView, profileVehicleNicknameValue,
          profileVehicleTagValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
