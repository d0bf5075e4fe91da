/*
 * Holds typed references to the views of the field_activation_code layout: an EditText, an
 * ImageView and two plain View children under a RelativeLayout root. The inflate overloads inflate
 * that layout and delegate to bind. bind looks up each child by ID in a fixed order and throws on
 * the first absent one; otherwise it passes them all to the private constructor.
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

public final class FieldActivationCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText activationCodeEditText;

  @NonNull
  public final ImageView activationCodeImageView;

  /**
   * Same object as rootView; bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout activationCodeLayout;

  @NonNull
  public final View activationCodeLine;

  @NonNull
  public final View registerTokenBelowLine;

  private FieldActivationCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText activationCodeEditText, @NonNull ImageView activationCodeImageView,
      @NonNull RelativeLayout activationCodeLayout, @NonNull View activationCodeLine,
      @NonNull View registerTokenBelowLine) {
    this.rootView = rootView;
    this.activationCodeEditText = activationCodeEditText;
    this.activationCodeImageView = activationCodeImageView;
    this.activationCodeLayout = activationCodeLayout;
    this.activationCodeLine = activationCodeLine;
    this.registerTokenBelowLine = registerTokenBelowLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldActivationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldActivationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false keeps the returned view the layout root even when a parent is given. Attaching
    // happens only in the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.field_activation_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldActivationCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.activationCodeEditText;
      EditText activationCodeEditText = ViewBindings.findChildViewById(rootView, id);
      if (activationCodeEditText == null) {
        break missingId;
      }

      id = R.id.activationCodeImageView;
      ImageView activationCodeImageView = ViewBindings.findChildViewById(rootView, id);
      if (activationCodeImageView == null) {
        break missingId;
      }

      // The root doubles as activationCodeLayout, so there is no lookup or null check. A root that
      // is not a RelativeLayout throws ClassCastException here, after the first two children were
      // already found.
      RelativeLayout activationCodeLayout = (RelativeLayout) rootView;

      id = R.id.activationCodeLine;
      View activationCodeLine = ViewBindings.findChildViewById(rootView, id);
      if (activationCodeLine == null) {
        break missingId;
      }

      id = R.id.registerTokenBelowLine;
      View registerTokenBelowLine = ViewBindings.findChildViewById(rootView, id);
      if (registerTokenBelowLine == null) {
        break missingId;
      }

      return new FieldActivationCodeBinding((RelativeLayout) rootView, activationCodeEditText,
          activationCodeImageView, activationCodeLayout, activationCodeLine, registerTokenBelowLine);
    }
    // id still holds the last ID tried. For example, if activationCodeLine is missing, the two
    // earlier lookups succeeded and the message carries the resource name for
    // R.id.activationCodeLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
