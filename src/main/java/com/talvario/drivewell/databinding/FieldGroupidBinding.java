/*
 * Binds the field_groupid layout, a RelativeLayout root with a group id EditText, an ImageView and
 * two line Views, to final typed fields. The inflate overloads create the tree and delegate to
 * bind. bind looks each child up by id in a fixed order and either builds the binding from all of
 * them or throws for the first id it cannot find. Callers reach the views only through these
 * fields, or through getRoot for the whole tree.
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

public final class FieldGroupidBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.EditText registerGroupIdEditText;

  @androidx.annotation.NonNull
  public final android.widget.ImageView registerGroupIdImageView;

  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout registerGroupIdLayout;

  @androidx.annotation.NonNull
  public final android.view.View registerGroupIdLine;

  /**
   * Uses the same id name, registerTokenBelowLine, as the other field layouts; findChildViewById
   * searches only beneath this root, so reusing the id across layouts does not mix them up.
   */
  @androidx.annotation.NonNull
  public final android.view.View registerTokenBelowLine;

  private FieldGroupidBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.EditText registerGroupIdEditText,
      @androidx.annotation.NonNull android.widget.ImageView registerGroupIdImageView,
      @androidx.annotation.NonNull android.widget.RelativeLayout registerGroupIdLayout,
      @androidx.annotation.NonNull android.view.View registerGroupIdLine,
      @androidx.annotation.NonNull android.view.View registerTokenBelowLine) {
    this.rootView = rootView;
    this.registerGroupIdEditText = registerGroupIdEditText;
    this.registerGroupIdImageView = registerGroupIdImageView;
    this.registerGroupIdLayout = registerGroupIdLayout;
    this.registerGroupIdLine = registerGroupIdLine;
    this.registerTokenBelowLine = registerTokenBelowLine;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    // Returns the RelativeLayout that inflate produced or that bind was given; this is the view a
    // caller adds to a parent or sets as content.
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FieldGroupidBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FieldGroupidBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_groupid, parent, false);
    // parent is dereferenced only on this branch, so a caller passing attachToParent true must
    // also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FieldGroupidBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in a fixed order: EditText, ImageView, line, then the lower line. The first
      // null ends the search, so only one missing id is reported even when several are absent.
      id = R.id.registerGroupIdEditText;
      EditText registerGroupIdEditText = ViewBindings.findChildViewById(rootView, id);
      if (registerGroupIdEditText == null) {
        break missingId;
      }

      id = R.id.registerGroupIdImageView;
      ImageView registerGroupIdImageView = ViewBindings.findChildViewById(rootView, id);
      if (registerGroupIdImageView == null) {
        break missingId;
      }

      // The layout field is the root itself, cast rather than looked up.
      RelativeLayout registerGroupIdLayout = (RelativeLayout) rootView;

      id = R.id.registerGroupIdLine;
      View registerGroupIdLine = ViewBindings.findChildViewById(rootView, id);
      if (registerGroupIdLine == null) {
        break missingId;
      }

      id = R.id.registerTokenBelowLine;
      View registerTokenBelowLine = ViewBindings.findChildViewById(rootView, id);
      if (registerTokenBelowLine == null) {
        break missingId;
      }

      return new FieldGroupidBinding((RelativeLayout) rootView, registerGroupIdEditText,
          registerGroupIdImageView, registerGroupIdLayout, registerGroupIdLine,
          registerTokenBelowLine);
    }
    // id still holds the failed lookup's value. For instance, if only registerTokenBelowLine is
    // absent, the three earlier views are found and discarded, and the message names
    // registerTokenBelowLine.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
