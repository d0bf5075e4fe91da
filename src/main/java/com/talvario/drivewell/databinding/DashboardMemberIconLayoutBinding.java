/*
 * Wraps the dashboard_member_icon_layout view tree, giving typed access to a rounded profile
 * photo, a name-abbreviation TextView and a username TextView. memberContainer is not searched
 * for: bind takes the root itself as that container, so memberContainer and getRoot return the
 * same LinearLayout. The image and the two text views are then resolved in order, and the first
 * one missing aborts with its resource name.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.RoundedImageView;

/**
 * Every public field is final and is set once by bind, so the fields never change after
 * construction.
 */
public final class DashboardMemberIconLayoutBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout memberContainer;

  @NonNull
  public final RoundedImageView rimgProfilePhoto;

  @NonNull
  public final TextView txtMemberNameAbv;

  @NonNull
  public final TextView txtMemberUsername;

  private DashboardMemberIconLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout memberContainer, @NonNull RoundedImageView rimgProfilePhoto,
      @NonNull TextView txtMemberNameAbv, @NonNull TextView txtMemberUsername) {
    this.rootView = rootView;
    this.memberContainer = memberContainer;
    this.rimgProfilePhoto = rimgProfilePhoto;
    this.txtMemberNameAbv = txtMemberNameAbv;
    this.txtMemberUsername = txtMemberUsername;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashboardMemberIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashboardMemberIconLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.dashboard_member_icon_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashboardMemberIconLayoutBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException even when all the children exist. The same object is cast again for
    // rootView below.
    LinearLayout memberContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      // Lookups run in a fixed order: photo, abbreviation, then username. If both the photo and
      // the username are absent, the exception names only the photo.
      id = R.id.rimg_profile_photo;
      RoundedImageView rimgProfilePhoto = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (rimgProfilePhoto == null) {
        break missingId;
      }

      id = R.id.txt_member_name_abv;
      TextView txtMemberNameAbv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMemberNameAbv == null) {
        break missingId;
      }

      id = R.id.txt_member_username;
      TextView txtMemberUsername = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtMemberUsername == null) {
        break missingId;
      }

      return new DashboardMemberIconLayoutBinding((LinearLayout) rootView, memberContainer,
          rimgProfilePhoto, txtMemberNameAbv, txtMemberUsername);
    }
    // The local String can share the name missingId with the block label because Java keeps labels
    // and variables in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
