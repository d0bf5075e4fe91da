/*
 * Binds the fragment_create_family_notice layout, whose root is a ConstraintLayout, to a button, a
 * text view, an image and a header. Inflating always passes false to the inflater and attaches
 * separately, then hands the root to bind. bind looks up the four children by ID and either builds
 * the binding or throws, naming the first ID not found.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentCreateFamilyNoticeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button butCreateFamily;

  /**
   * Typed as TextView, so the view under but_not_create_button may be a TextView or any subclass,
   * such as a Button. The binding exposes only TextView methods.
   */
  @NonNull
  public final TextView butNotCreateButton;

  @NonNull
  public final ImageView imgFamily;

  @NonNull
  public final TextView txtHeader;

  private FragmentCreateFamilyNoticeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button butCreateFamily, @NonNull TextView butNotCreateButton,
      @NonNull ImageView imgFamily, @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.butCreateFamily = butCreateFamily;
    this.butNotCreateButton = butNotCreateButton;
    this.imgFamily = imgFamily;
    this.txtHeader = txtHeader;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateFamilyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout parameters come from the layout alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateFamilyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout parameters only. The view joins it through the
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_family_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateFamilyNoticeBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, fails with its resource name.
    int id;
    // Lookups run in the order but_create_family, but_not_create_button, img_family, txt_header.
    // The first to come back null decides the reported ID.
    missingId: {
      id = R.id.but_create_family;
      Button butCreateFamily = ViewBindings.findChildViewById(rootView, id);
      if (butCreateFamily == null) {
        break missingId;
      }

      id = R.id.but_not_create_button;
      TextView butNotCreateButton = ViewBindings.findChildViewById(rootView, id);
      if (butNotCreateButton == null) {
        break missingId;
      }

      id = R.id.img_family;
      ImageView imgFamily = ViewBindings.findChildViewById(rootView, id);
      if (imgFamily == null) {
        break missingId;
      }

      id = R.id.txt_header;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root and throws a ClassCastException for any other
      // root class.
      return new FragmentCreateFamilyNoticeBinding((ConstraintLayout) rootView, butCreateFamily,
          butNotCreateButton, imgFamily, txtHeader);
    }
    // For example, if img_family is absent, id holds it and the exception message ends with its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
