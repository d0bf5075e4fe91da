/*
 * Gives typed access to the field_local_chapter layout: a RelativeLayout root with a local chapter
 * EditText, an ImageView and two line Views. Both inflate overloads create the views and funnel
 * into bind. bind resolves the children by id, in order, and returns a binding only when all of
 * them exist; otherwise it throws a NullPointerException naming the missing id. The fields are
 * final, so a binding keeps the same views for its lifetime.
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

public final class FieldLocalChapterBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.EditText registerLocalChapterEditText;

  @androidx.annotation.NonNull
  public final android.widget.ImageView registerLocalChapterImageView;

  /**
   * Same object as rootView; the top-level RelativeLayout of the layout is exposed here under the
   * field's own name.
   */
  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout registerLocalChapterLayout;

  @androidx.annotation.NonNull
  public final android.view.View registerLocalChapterLine;

  @androidx.annotation.NonNull
  public final android.view.View registerTokenBelowLine;

  private FieldLocalChapterBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.EditText registerLocalChapterEditText,
      @androidx.annotation.NonNull android.widget.ImageView registerLocalChapterImageView,
      @androidx.annotation.NonNull android.widget.RelativeLayout registerLocalChapterLayout,
      @androidx.annotation.NonNull android.view.View registerLocalChapterLine,
      @androidx.annotation.NonNull android.view.View registerTokenBelowLine) {
    this.rootView = rootView;
    this.registerLocalChapterEditText = registerLocalChapterEditText;
    this.registerLocalChapterImageView = registerLocalChapterImageView;
    this.registerLocalChapterLayout = registerLocalChapterLayout;
    this.registerLocalChapterLine = registerLocalChapterLine;
    this.registerTokenBelowLine = registerTokenBelowLine;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FieldLocalChapterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // A detached binding: the root has no parent, so its layout_ attributes are ignored until the
    // caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FieldLocalChapterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.field_local_chapter, parent, false);
    // A parent is required on this branch because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the same lookups apply whether or not the view was
    // added to parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FieldLocalChapterBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      // The EditText is looked up first; if the layout lacks it, the search stops here without
      // checking the other children.
      id = R.id.registerLocalChapterEditText;
      EditText registerLocalChapterEditText = ViewBindings.findChildViewById(rootView, id);
      if (registerLocalChapterEditText == null) {
        break missingId;
      }

      id = R.id.registerLocalChapterImageView;
      ImageView registerLocalChapterImageView = ViewBindings.findChildViewById(rootView, id);
      if (registerLocalChapterImageView == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a non-RelativeLayout root throws
      // ClassCastException at this point.
      RelativeLayout registerLocalChapterLayout = (RelativeLayout) rootView;

      id = R.id.registerLocalChapterLine;
      View registerLocalChapterLine = ViewBindings.findChildViewById(rootView, id);
      if (registerLocalChapterLine == null) {
        break missingId;
      }

      id = R.id.registerTokenBelowLine;
      View registerTokenBelowLine = ViewBindings.findChildViewById(rootView, id);
      if (registerTokenBelowLine == null) {
        break missingId;
      }

      return new FieldLocalChapterBinding((RelativeLayout) rootView, registerLocalChapterEditText,
          registerLocalChapterImageView, registerLocalChapterLayout, registerLocalChapterLine,
          registerTokenBelowLine);
    }
    // Reached only through a break. For example, if registerLocalChapterLine is missing, id equals
    // R.id.registerLocalChapterLine, and the message is the prefix followed by that id's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
