/*
 * Binds the field_driver_license layout to typed fields: a RelativeLayout root holding an
 * EditText, an ImageView and two plain View children. The root is also exposed as
 * registerDriverLicenseLayout. The inflate overloads inflate the layout and hand the root to bind.
 * bind checks each child by ID in field order and throws on the first one missing; otherwise it
 * returns a binding whose fields are all non-null.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FieldDriverLicenseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText registerDriverLicenseEditText;

  @NonNull
  public final ImageView registerDriverLicenseImageView;

  /**
   * Refers to the same object as rootView, because bind casts the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout registerDriverLicenseLayout;

  @NonNull
  public final View registerDriverLicenseLine;

  @NonNull
  public final View registerTokenBelowLine;

  /**
   * Private, so the only path to an instance is through bind and its null checks.
   */
  private FieldDriverLicenseBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText registerDriverLicenseEditText,
      @NonNull ImageView registerDriverLicenseImageView,
      @NonNull RelativeLayout registerDriverLicenseLayout,
      @NonNull View registerDriverLicenseLine, @NonNull View registerTokenBelowLine) {
    this.rootView = rootView;
    this.registerDriverLicenseEditText = registerDriverLicenseEditText;
    this.registerDriverLicenseImageView = registerDriverLicenseImageView;
    this.registerDriverLicenseLayout = registerDriverLicenseLayout;
    this.registerDriverLicenseLine = registerDriverLicenseLine;
    this.registerTokenBelowLine = registerTokenBelowLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldDriverLicenseBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attach, so the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldDriverLicenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself; a requested attach is done
    // afterward by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.field_driver_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldDriverLicenseBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the throw below always reports the ID of the child whose
    // lookup failed.
    int id;
    missingId: {
      id = R.id.registerDriverLicenseEditText;
      EditText registerDriverLicenseEditText = ViewBindings.findChildViewById(rootView, id);
      if (registerDriverLicenseEditText == null) {
        break missingId;
      }

      id = R.id.registerDriverLicenseImageView;
      ImageView registerDriverLicenseImageView = ViewBindings.findChildViewById(rootView, id);
      if (registerDriverLicenseImageView == null) {
        break missingId;
      }

      // Not a lookup: if the root is not a RelativeLayout, this cast throws ClassCastException
      // after the EditText and ImageView were found.
      RelativeLayout registerDriverLicenseLayout = (RelativeLayout) rootView;

      id = R.id.registerDriverLicenseLine;
      View registerDriverLicenseLine = ViewBindings.findChildViewById(rootView, id);
      if (registerDriverLicenseLine == null) {
        break missingId;
      }

      id = R.id.registerTokenBelowLine;
      View registerTokenBelowLine = ViewBindings.findChildViewById(rootView, id);
      if (registerTokenBelowLine == null) {
        break missingId;
      }

      return new FieldDriverLicenseBinding((RelativeLayout) rootView, registerDriverLicenseEditText,
          registerDriverLicenseImageView, registerDriverLicenseLayout, registerDriverLicenseLine,
          registerTokenBelowLine);
    }
    // For example, a layout missing registerDriverLicenseLine breaks with id equal to
    // R.id.registerDriverLicenseLine, and getResourceName puts that entry's full name into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
