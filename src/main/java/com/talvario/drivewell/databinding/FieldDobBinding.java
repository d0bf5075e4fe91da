/*
 * Binds the field_dob layout to typed fields: a RelativeLayout root with an EditText, an ImageView
 * and two plain View children. The root is also exposed as registerDOBLayout. inflate builds the
 * view tree and passes its root to bind. bind looks up each child by ID, throws
 * NullPointerException naming the first one missing, and otherwise constructs the binding.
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

public final class FieldDobBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText registerDOBEditText;

  @NonNull
  public final ImageView registerDOBImageView;

  /**
   * Same reference as rootView, since bind casts the root instead of searching for it.
   */
  @NonNull
  public final RelativeLayout registerDOBLayout;

  @NonNull
  public final View registerDOBLine;

  @NonNull
  public final View registerTokenBelowLine;

  /**
   * Stores references only; bind has already checked that each one is non-null.
   */
  private FieldDobBinding(@NonNull RelativeLayout rootView, @NonNull EditText registerDOBEditText,
      @NonNull ImageView registerDOBImageView, @NonNull RelativeLayout registerDOBLayout,
      @NonNull View registerDOBLine, @NonNull View registerTokenBelowLine) {
    this.rootView = rootView;
    this.registerDOBEditText = registerDOBEditText;
    this.registerDOBImageView = registerDOBImageView;
    this.registerDOBLayout = registerDOBLayout;
    this.registerDOBLine = registerDOBLine;
    this.registerTokenBelowLine = registerTokenBelowLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldDobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldDobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the inflated root as the return value. When attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.field_dob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldDobBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.registerDOBEditText;
      EditText registerDOBEditText = ViewBindings.findChildViewById(rootView, id);
      if (registerDOBEditText == null) {
        break missingId;
      }

      id = R.id.registerDOBImageView;
      ImageView registerDOBImageView = ViewBindings.findChildViewById(rootView, id);
      if (registerDOBImageView == null) {
        break missingId;
      }

      // A cast with no lookup; a root that is not a RelativeLayout fails here with
      // ClassCastException once the first two children were found.
      RelativeLayout registerDOBLayout = (RelativeLayout) rootView;

      id = R.id.registerDOBLine;
      View registerDOBLine = ViewBindings.findChildViewById(rootView, id);
      if (registerDOBLine == null) {
        break missingId;
      }

      id = R.id.registerTokenBelowLine;
      View registerTokenBelowLine = ViewBindings.findChildViewById(rootView, id);
      if (registerTokenBelowLine == null) {
        break missingId;
      }

      return new FieldDobBinding((RelativeLayout) rootView, registerDOBEditText,
          registerDOBImageView, registerDOBLayout, registerDOBLine, registerTokenBelowLine);
    }
    // For example, if registerTokenBelowLine is absent but the other children exist, the last
    // value assigned to id was R.id.registerTokenBelowLine, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
