/*
 * Provides typed handles to the field_id layout, a RelativeLayout root with an ID EditText, an
 * ImageView and two line Views. inflate creates the tree, optionally attaches it, and passes the
 * root to bind. bind checks each required child by id and builds the binding only when all are
 * present; otherwise it throws with the name of the first missing id. The root reference is
 * private and reached through getRoot.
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

public final class FieldIdBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.EditText registerIDEditText;

  @androidx.annotation.NonNull
  public final android.widget.ImageView registerIDImageView;

  /**
   * Not a child but the root cast to RelativeLayout, so it equals getRoot().
   */
  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout registerIDLayout;

  @androidx.annotation.NonNull
  public final android.view.View registerIDLine;

  @androidx.annotation.NonNull
  public final android.view.View registerTokenBelowLine;

  private FieldIdBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.EditText registerIDEditText,
      @androidx.annotation.NonNull android.widget.ImageView registerIDImageView,
      @androidx.annotation.NonNull android.widget.RelativeLayout registerIDLayout,
      @androidx.annotation.NonNull android.view.View registerIDLine,
      @androidx.annotation.NonNull android.view.View registerTokenBelowLine) {
    this.rootView = rootView;
    this.registerIDEditText = registerIDEditText;
    this.registerIDImageView = registerIDImageView;
    this.registerIDLayout = registerIDLayout;
    this.registerIDLine = registerIDLine;
    this.registerTokenBelowLine = registerTokenBelowLine;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FieldIdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the tree is created detached, and its root
    // gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FieldIdBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_id, parent, false);
    // Attached only after inflating with attachToRoot false, so the value passed to bind is the
    // layout root, not the parent group.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FieldIdBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Each lookup first stores its id in id, so a break leaves the failing id there for the
      // error message.
      id = R.id.registerIDEditText;
      EditText registerIDEditText = ViewBindings.findChildViewById(rootView, id);
      if (registerIDEditText == null) {
        break missingId;
      }

      id = R.id.registerIDImageView;
      ImageView registerIDImageView = ViewBindings.findChildViewById(rootView, id);
      if (registerIDImageView == null) {
        break missingId;
      }

      // Cast without a check; a root of another view type throws ClassCastException here instead
      // of the missing-view error.
      RelativeLayout registerIDLayout = (RelativeLayout) rootView;

      id = R.id.registerIDLine;
      View registerIDLine = ViewBindings.findChildViewById(rootView, id);
      if (registerIDLine == null) {
        break missingId;
      }

      id = R.id.registerTokenBelowLine;
      View registerTokenBelowLine = ViewBindings.findChildViewById(rootView, id);
      if (registerTokenBelowLine == null) {
        break missingId;
      }

      return new FieldIdBinding((RelativeLayout) rootView, registerIDEditText, registerIDImageView,
          registerIDLayout, registerIDLine, registerTokenBelowLine);
    }
    // Example: if registerIDLine is absent, the first two lookups succeed, the third breaks, and
    // getResourceName(R.id.registerIDLine) supplies the name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
