/*
 * Gives typed access to the views of the field_email layout, whose RelativeLayout root holds an
 * email EditText, an ImageView and two line Views. Both inflate overloads build the view tree and
 * pass its root to bind. bind finds each child by id and either returns a binding or throws,
 * naming the first id it could not find. The fields are final and set once in the private
 * constructor, so every child field refers to a view that bind actually found.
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

public final class FieldEmailBinding implements androidx.viewbinding.ViewBinding {
  @androidx.annotation.NonNull
  private final android.widget.RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.EditText registerEmailEditText;

  @androidx.annotation.NonNull
  public final android.widget.ImageView registerEmailImageView;

  /**
   * Refers to the same object as rootView, because the layout's root is itself this
   * RelativeLayout; bind casts the root once for each field.
   */
  @androidx.annotation.NonNull
  public final android.widget.RelativeLayout registerEmailLayout;

  @androidx.annotation.NonNull
  public final android.view.View registerEmailLine;

  @androidx.annotation.NonNull
  public final android.view.View registerTokenBelowLine;

  private FieldEmailBinding(@androidx.annotation.NonNull android.widget.RelativeLayout rootView,
      @androidx.annotation.NonNull android.widget.EditText registerEmailEditText,
      @androidx.annotation.NonNull android.widget.ImageView registerEmailImageView,
      @androidx.annotation.NonNull android.widget.RelativeLayout registerEmailLayout,
      @androidx.annotation.NonNull android.view.View registerEmailLine,
      @androidx.annotation.NonNull android.view.View registerTokenBelowLine) {
    this.rootView = rootView;
    this.registerEmailEditText = registerEmailEditText;
    this.registerEmailImageView = registerEmailImageView;
    this.registerEmailLayout = registerEmailLayout;
    this.registerEmailLine = registerEmailLine;
    this.registerTokenBelowLine = registerTokenBelowLine;
  }

  @Override
  @androidx.annotation.NonNull
  public android.widget.RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FieldEmailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are ignored and whatever container it is later added to decides its
    // params.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FieldEmailBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root instead
    // of parent, which is the view bind needs. parent still supplies the layout params, and the
    // attach happens on the next lines.
    View root = inflater.inflate(R.layout.field_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FieldEmailBinding bind(@androidx.annotation.NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.registerEmailEditText;
      EditText registerEmailEditText = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailEditText == null) {
        break missingId;
      }

      id = R.id.registerEmailImageView;
      ImageView registerEmailImageView = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailImageView == null) {
        break missingId;
      }

      // No lookup is needed because the root is this layout; a root that is not a RelativeLayout
      // fails this cast with ClassCastException rather than reaching the error below.
      RelativeLayout registerEmailLayout = (RelativeLayout) rootView;

      id = R.id.registerEmailLine;
      View registerEmailLine = ViewBindings.findChildViewById(rootView, id);
      if (registerEmailLine == null) {
        break missingId;
      }

      id = R.id.registerTokenBelowLine;
      View registerTokenBelowLine = ViewBindings.findChildViewById(rootView, id);
      if (registerTokenBelowLine == null) {
        break missingId;
      }

      return new FieldEmailBinding((RelativeLayout) rootView, registerEmailEditText,
          registerEmailImageView, registerEmailLayout, registerEmailLine, registerTokenBelowLine);
    }
    // Reached only through a break, with id holding the first id not found. For example, if the
    // EditText and ImageView are found but the line is not, id is R.id.registerEmailLine and the
    // message carries that view's full resource name; the views found so far are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
