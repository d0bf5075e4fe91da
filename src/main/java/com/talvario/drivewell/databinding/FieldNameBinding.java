/*
 * Maps the field_name layout to typed fields: a RelativeLayout root holding three EditTexts (first
 * name, primary and secondary), an ImageView and two line Views. inflate creates the tree and
 * passes its root to bind. bind checks the six children by id in declaration order, then passes
 * all of them and the root to the private constructor. The first id it cannot find stops the
 * search and is reported in a NullPointerException.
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

public final class FieldNameBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  /**
   * One of three name EditTexts in this layout; each is looked up by its own id and must be
   * present.
   */
  @androidx.annotation.NonNull
  public final android.widget.EditText registerFirstNameEditText;

  @androidx.annotation.NonNull
  public final android.widget.ImageView registerNameImageView;

  /**
   * Not a child: this is the root RelativeLayout itself, so it is the same object as getRoot().
   */
  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout registerNameLayout;

  @androidx.annotation.NonNull
  public final android.view.View registerNameLine;

  @androidx.annotation.NonNull
  public final android.widget.EditText registerNamePrimaryEditText;

  @androidx.annotation.NonNull
  public final android.widget.EditText registerNameSecondaryEditText;

  @androidx.annotation.NonNull
  public final android.view.View registerTokenBelowLine;

  private FieldNameBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.EditText registerFirstNameEditText,
      @androidx.annotation.NonNull android.widget.ImageView registerNameImageView,
      @androidx.annotation.NonNull android.widget.RelativeLayout registerNameLayout,
      @androidx.annotation.NonNull android.view.View registerNameLine,
      @androidx.annotation.NonNull android.widget.EditText registerNamePrimaryEditText,
      @androidx.annotation.NonNull android.widget.EditText registerNameSecondaryEditText,
      @androidx.annotation.NonNull android.view.View registerTokenBelowLine) {
    this.rootView = rootView;
    this.registerFirstNameEditText = registerFirstNameEditText;
    this.registerNameImageView = registerNameImageView;
    this.registerNameLayout = registerNameLayout;
    this.registerNameLine = registerNameLine;
    this.registerNamePrimaryEditText = registerNamePrimaryEditText;
    this.registerNameSecondaryEditText = registerNameSecondaryEditText;
    this.registerTokenBelowLine = registerTokenBelowLine;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FieldNameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and no attach; the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FieldNameBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root rather than parent, which bind
    // needs to find the children under it.
    View root = inflater.inflate(R.layout.field_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FieldNameBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    // Six lookups run inside the labelled block; any null breaks out, skipping the constructor
    // call so no partial binding is built.
    missingId: {
      id = R.id.registerFirstNameEditText;
      EditText registerFirstNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (registerFirstNameEditText == null) {
        break missingId;
      }

      id = R.id.registerNameImageView;
      ImageView registerNameImageView = ViewBindings.findChildViewById(rootView, id);
      if (registerNameImageView == null) {
        break missingId;
      }

      // The root doubles as the layout field; a root of another view type throws
      // ClassCastException here.
      RelativeLayout registerNameLayout = (RelativeLayout) rootView;

      id = R.id.registerNameLine;
      View registerNameLine = ViewBindings.findChildViewById(rootView, id);
      if (registerNameLine == null) {
        break missingId;
      }

      // The primary and secondary EditTexts come after the line, so a layout lacking both reports
      // only the primary one.
      id = R.id.registerNamePrimaryEditText;
      EditText registerNamePrimaryEditText = ViewBindings.findChildViewById(rootView, id);
      if (registerNamePrimaryEditText == null) {
        break missingId;
      }

      id = R.id.registerNameSecondaryEditText;
      EditText registerNameSecondaryEditText = ViewBindings.findChildViewById(rootView, id);
      if (registerNameSecondaryEditText == null) {
        break missingId;
      }

      id = R.id.registerTokenBelowLine;
      View registerTokenBelowLine = ViewBindings.findChildViewById(rootView, id);
      if (registerTokenBelowLine == null) {
        break missingId;
      }

      return new FieldNameBinding((RelativeLayout) rootView, registerFirstNameEditText,
          registerNameImageView, registerNameLayout, registerNameLine, registerNamePrimaryEditText,
          registerNameSecondaryEditText, registerTokenBelowLine);
    }
    // Example: the first name, icon, line and primary field are found but the secondary field is
    // not; id is R.id.registerNameSecondaryEditText, and the message ends with that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
