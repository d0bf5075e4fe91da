/*
 * Holds typed references to the root and the two children of the profile_header layout. Both
 * inflate overloads end in bind, which looks up each child by id beneath the root and passes them
 * to the private constructor, so every public field is set before a binding is returned.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.RoundedImageView;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView editCrayon;

  @NonNull
  public final RoundedImageView profilePic;

  private ProfileHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView editCrayon, @NonNull RoundedImageView profilePic) {
    this.rootView = rootView;
    this.editCrayon = editCrayon;
    this.profilePic = profilePic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes resolve against it, while false leaves
    // attaching to the addView below.
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The return inside this block is the only success exit; any break skips it with id holding
    // the failed lookup.
    missingId: {
      id = R.id.edit_crayon;
      ImageView editCrayon = ViewBindings.findChildViewById(rootView, id);
      if (editCrayon == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      RoundedImageView profilePic = ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      return new ProfileHeaderBinding((RelativeLayout) rootView, editCrayon, profilePic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing edit_crayon yields a message ending in id/edit_crayon rather than a
    // raw integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
