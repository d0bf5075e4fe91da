/*
 * Binds the profile-photo layout: a caption TextView and a RoundedImageView from the app's widget
 * package, inside a RelativeLayout root. bind resolves both children by ID and reuses the root for
 * the registerProfilePhotoLayout field, so getRoot and that field return the same object.
 * Instances come only from bind, reached directly or through either inflate overload.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.RoundedImageView;

public final class FragmentProfileImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView registerOptionalProfilePhotoTextView;

  /**
   * Typed as the custom RoundedImageView, so the view under this ID must be that class or a
   * subclass of it.
   */
  @NonNull
  public final RoundedImageView registerProfilePhotoImageView;

  /**
   * The root itself, exposed as a field because the top element carries this ID; it is identical
   * to what getRoot returns.
   */
  @NonNull
  public final RelativeLayout registerProfilePhotoLayout;

  private FragmentProfileImageBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView registerOptionalProfilePhotoTextView,
      @NonNull RoundedImageView registerProfilePhotoImageView,
      @NonNull RelativeLayout registerProfilePhotoLayout) {
    this.rootView = rootView;
    this.registerOptionalProfilePhotoTextView = registerOptionalProfilePhotoTextView;
    this.registerProfilePhotoImageView = registerProfilePhotoImageView;
    this.registerProfilePhotoLayout = registerProfilePhotoLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is returned detached, without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; parent only supplies layout params. With attachToParent true,
    // parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileImageBinding bind(@NonNull View rootView) {
    int id;
    // The two children are searched caption first, then image; a missing caption is reported even
    // if the image is also absent.
    missingId: {
      id = R.id.registerOptionalProfilePhotoTextView;
      TextView registerOptionalProfilePhotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (registerOptionalProfilePhotoTextView == null) {
        break missingId;
      }

      id = R.id.registerProfilePhotoImageView;
      // The generic lookup is typed by the local variable; if this ID held a plain ImageView
      // rather than a RoundedImageView, the assignment would throw ClassCastException.
      RoundedImageView registerProfilePhotoImageView = ViewBindings.findChildViewById(rootView, id);
      if (registerProfilePhotoImageView == null) {
        break missingId;
      }

      // Filled by a cast instead of a search, so no missing-ID check applies to the root; a root
      // that is not a RelativeLayout throws ClassCastException.
      RelativeLayout registerProfilePhotoLayout = (RelativeLayout) rootView;

      return new FragmentProfileImageBinding((RelativeLayout) rootView,
          registerOptionalProfilePhotoTextView, registerProfilePhotoImageView,
          registerProfilePhotoLayout);
    }
    // Only the caption or image ID can reach here, since the root field never breaks out of the
    // block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
