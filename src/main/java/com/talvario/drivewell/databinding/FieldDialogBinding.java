/*
 * Exposes the views of the field_dialog layout as typed fields: an ImageView, a line View and two
 * TextViews inside a RelativeLayout root, which is also exposed as registerDialogLayout. Callers
 * get an instance through inflate, which inflates the layout and defers to bind, or through bind
 * on an existing root. bind verifies each child by ID and throws on the first absent one.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FieldDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView registerDialogImageView;

  /**
   * Same object as rootView, taken from the root by a cast.
   */
  @NonNull
  public final RelativeLayout registerDialogLayout;

  @NonNull
  public final View registerDialogLine;

  @NonNull
  public final TextView registerDialogSelectionTv;

  @NonNull
  public final TextView registerDialogTitleTv;

  /**
   * Private, so instances come only from bind after all four child lookups succeeded.
   */
  private FieldDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView registerDialogImageView, @NonNull RelativeLayout registerDialogLayout,
      @NonNull View registerDialogLine, @NonNull TextView registerDialogSelectionTv,
      @NonNull TextView registerDialogTitleTv) {
    this.rootView = rootView;
    this.registerDialogImageView = registerDialogImageView;
    this.registerDialogLayout = registerDialogLayout;
    this.registerDialogLine = registerDialogLine;
    this.registerDialogSelectionTv = registerDialogSelectionTv;
    this.registerDialogTitleTv = registerDialogTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root, not the parent, comes back. Attaching is done
    // by addView, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.field_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the throw after the block can name the missing
    // view.
    int id;
    missingId: {
      id = R.id.registerDialogImageView;
      ImageView registerDialogImageView = ViewBindings.findChildViewById(rootView, id);
      if (registerDialogImageView == null) {
        break missingId;
      }

      // No lookup happens here. A root of any type other than RelativeLayout throws
      // ClassCastException once the image lookup has passed.
      RelativeLayout registerDialogLayout = (RelativeLayout) rootView;

      id = R.id.registerDialogLine;
      View registerDialogLine = ViewBindings.findChildViewById(rootView, id);
      if (registerDialogLine == null) {
        break missingId;
      }

      id = R.id.registerDialogSelectionTv;
      TextView registerDialogSelectionTv = ViewBindings.findChildViewById(rootView, id);
      if (registerDialogSelectionTv == null) {
        break missingId;
      }

      id = R.id.registerDialogTitleTv;
      TextView registerDialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (registerDialogTitleTv == null) {
        break missingId;
      }

      return new FieldDialogBinding((RelativeLayout) rootView, registerDialogImageView,
          registerDialogLayout, registerDialogLine, registerDialogSelectionTv, registerDialogTitleTv);
    }
    // Example: a layout without registerDialogSelectionTv passes the image and line checks, then
    // breaks with id set to R.id.registerDialogSelectionTv, and the message ends with that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
