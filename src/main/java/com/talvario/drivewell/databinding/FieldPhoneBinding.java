/*
 * Exposes the views of the field_phone layout, a RelativeLayout root with a phone EditText, an
 * ImageView and two line Views, as final typed fields. inflate builds the tree, optionally adds it
 * to a parent, and passes the root to bind. bind finds each child by id and either returns a
 * filled binding or throws for the first id it cannot find. getRoot returns the same root that
 * bind was given.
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

public final class FieldPhoneBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.EditText registerPhoneEditText;

  @androidx.annotation.NonNull
  public final android.widget.ImageView registerPhoneImageView;

  /**
   * Points at the root RelativeLayout, so it and rootView are one object.
   */
  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout registerPhoneLayout;

  @androidx.annotation.NonNull
  public final android.view.View registerPhoneLine;

  @androidx.annotation.NonNull
  public final android.view.View registerTokenBelowLine;

  private FieldPhoneBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.EditText registerPhoneEditText,
      @androidx.annotation.NonNull android.widget.ImageView registerPhoneImageView,
      @androidx.annotation.NonNull android.widget.RelativeLayout registerPhoneLayout,
      @androidx.annotation.NonNull android.view.View registerPhoneLine,
      @androidx.annotation.NonNull android.view.View registerTokenBelowLine) {
    this.rootView = rootView;
    this.registerPhoneEditText = registerPhoneEditText;
    this.registerPhoneImageView = registerPhoneImageView;
    this.registerPhoneLayout = registerPhoneLayout;
    this.registerPhoneLine = registerPhoneLine;
    this.registerTokenBelowLine = registerTokenBelowLine;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FieldPhoneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Delegates with no parent; the resulting root is detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FieldPhoneBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root; when attachToParent is set,
    // the add happens just below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.field_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FieldPhoneBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // The order of checks is EditText, ImageView, line, lower line; only the first missing one
      // is reported.
      id = R.id.registerPhoneEditText;
      EditText registerPhoneEditText = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneEditText == null) {
        break missingId;
      }

      id = R.id.registerPhoneImageView;
      ImageView registerPhoneImageView = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneImageView == null) {
        break missingId;
      }

      // Cast with no check, so a root of another type ends in ClassCastException rather than the
      // missing-view message.
      RelativeLayout registerPhoneLayout = (RelativeLayout) rootView;

      id = R.id.registerPhoneLine;
      View registerPhoneLine = ViewBindings.findChildViewById(rootView, id);
      if (registerPhoneLine == null) {
        break missingId;
      }

      id = R.id.registerTokenBelowLine;
      View registerTokenBelowLine = ViewBindings.findChildViewById(rootView, id);
      if (registerTokenBelowLine == null) {
        break missingId;
      }

      return new FieldPhoneBinding((RelativeLayout) rootView, registerPhoneEditText,
          registerPhoneImageView, registerPhoneLayout, registerPhoneLine, registerTokenBelowLine);
    }
    // Example: a layout with every view except registerPhoneImageView breaks at the second lookup,
    // so id is R.id.registerPhoneImageView and getResourceName gives the name shown in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
