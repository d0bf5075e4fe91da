/*
 * Binds the create_family_card_content layout, a ConstraintLayout with a Button, two ImageViews
 * and a TextView. Each inflate overload builds the tree and forwards its root to bind. bind
 * resolves the four children by ID in a fixed order, and the private constructor stores them with
 * the root. A missing child stops bind with a NullPointerException that names the first absent ID.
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
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

/**
 * Every field is final and non-null once construction succeeds, so callers need no null checks on
 * these views.
 */
public final class CreateFamilyCardContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button butFamilyMore;

  @NonNull
  public final ImageView imgButCancel;

  @NonNull
  public final ImageView imgFamilyCar;

  @NonNull
  public final TextView txtFamilyCardInfo;

  private CreateFamilyCardContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button butFamilyMore, @NonNull ImageView imgButCancel,
      @NonNull ImageView imgFamilyCar, @NonNull TextView txtFamilyCardInfo) {
    this.rootView = rootView;
    this.butFamilyMore = butFamilyMore;
    this.imgButCancel = imgButCancel;
    this.imgFamilyCar = imgFamilyCar;
    this.txtFamilyCardInfo = txtFamilyCardInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateFamilyCardContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and no parent LayoutParams are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateFamilyCardContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the ConstraintLayout itself, which is what bind needs; the parent, if
    // any, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.create_family_card_content, parent, false);
    if (attachToParent) {
      // The root is added only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateFamilyCardContentBinding bind(@NonNull View rootView) {
    int id;
    // Order of checks: but_family_more, img_but_cancel, img_family_car, txt_family_card_info.
    // Whichever absent ID comes first in that order is the one reported.
    missingId: {
      id = R.id.but_family_more;
      Button butFamilyMore = (Button) ViewBindings.findChildViewById(rootView, R.id.but_family_more);
      if (butFamilyMore == null) {
        break missingId;
      }

      id = R.id.img_but_cancel;
      ImageView imgButCancel = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_but_cancel);
      if (imgButCancel == null) {
        break missingId;
      }

      id = R.id.img_family_car;
      ImageView imgFamilyCar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_family_car);
      if (imgFamilyCar == null) {
        break missingId;
      }

      id = R.id.txt_family_card_info;
      TextView txtFamilyCardInfo = (TextView) ViewBindings.findChildViewById(rootView, R.id.txt_family_card_info);
      if (txtFamilyCardInfo == null) {
        break missingId;
      }

      // Reached only when all four views are present; the root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new CreateFamilyCardContentBinding((ConstraintLayout) rootView, butFamilyMore,
          imgButCancel, imgFamilyCar, txtFamilyCardInfo);
    }
    // For example, with img_family_car and txt_family_card_info both absent, the third check
    // breaks out and the message names img_family_car.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
