/*
 * Wraps the field_enrollment_code layout: a RelativeLayout root holding a code EditText, an
 * ImageView and two line Views, exposed as final public fields. Inflating goes through inflate,
 * which creates the tree and always ends in bind. bind resolves every child by id before calling
 * the private constructor, so a half-filled binding cannot be built. A layout lacking any of those
 * ids makes bind throw a NullPointerException whose message names the missing resource.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FieldEnrollmentCodeBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.EditText registerEnrollmentCodeEditText;

  @androidx.annotation.NonNull
  public final android.widget.ImageView registerEnrollmentCodeImageView;

  /**
   * Holds the root itself, not a child; the layout's top-level RelativeLayout plays this role, so
   * this field and rootView point to one object.
   */
  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout registerEnrollmentCodeLayout;

  @androidx.annotation.NonNull
  public final android.view.View registerEnrollmentCodeLine;

  @androidx.annotation.NonNull
  public final android.view.View registerTokenBelowLine;

  private FieldEnrollmentCodeBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.EditText registerEnrollmentCodeEditText,
      @androidx.annotation.NonNull android.widget.ImageView registerEnrollmentCodeImageView,
      @androidx.annotation.NonNull android.widget.RelativeLayout registerEnrollmentCodeLayout,
      @androidx.annotation.NonNull android.view.View registerEnrollmentCodeLine,
      @androidx.annotation.NonNull android.view.View registerTokenBelowLine) {
    this.rootView = rootView;
    this.registerEnrollmentCodeEditText = registerEnrollmentCodeEditText;
    this.registerEnrollmentCodeImageView = registerEnrollmentCodeImageView;
    this.registerEnrollmentCodeLayout = registerEnrollmentCodeLayout;
    this.registerEnrollmentCodeLine = registerEnrollmentCodeLine;
    this.registerTokenBelowLine = registerTokenBelowLine;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FieldEnrollmentCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Builds a binding that belongs to no parent; the caller must add getRoot() to a container
    // itself for the views to be shown.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FieldEnrollmentCodeBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_enrollment_code, parent, false);
    // Adding the root by hand after inflating gives the same tree as inflating with attachToRoot
    // true, yet keeps root pointing at the inflated layout rather than at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FieldEnrollmentCodeBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // The block is labelled so that each failed lookup can jump past the return to the error
    // lines; a pass where every view is found returns from inside the block and does not reach
    // them.
    missingId: {
      id = R.id.registerEnrollmentCodeEditText;
      EditText registerEnrollmentCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (registerEnrollmentCodeEditText == null) {
        break missingId;
      }

      id = R.id.registerEnrollmentCodeImageView;
      ImageView registerEnrollmentCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (registerEnrollmentCodeImageView == null) {
        break missingId;
      }

      // The root doubles as the layout field; if the root were some other view type, this cast
      // would throw ClassCastException.
      RelativeLayout registerEnrollmentCodeLayout = (RelativeLayout) rootView;

      id = R.id.registerEnrollmentCodeLine;
      View registerEnrollmentCodeLine = ViewBindings.findChildViewById(rootView, id);
      if (registerEnrollmentCodeLine == null) {
        break missingId;
      }

      id = R.id.registerTokenBelowLine;
      View registerTokenBelowLine = ViewBindings.findChildViewById(rootView, id);
      if (registerTokenBelowLine == null) {
        break missingId;
      }

      return new FieldEnrollmentCodeBinding((RelativeLayout) rootView,
          registerEnrollmentCodeEditText, registerEnrollmentCodeImageView,
          registerEnrollmentCodeLayout, registerEnrollmentCodeLine, registerTokenBelowLine);
    }
    // Here id is whichever lookup came back null first. For example, a layout with the EditText
    // but without the ImageView stops at R.id.registerEnrollmentCodeImageView, and getResourceName
    // turns that int into the readable package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
