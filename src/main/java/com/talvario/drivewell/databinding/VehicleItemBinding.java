/*
 * Binds the vehicle_item layout, a LinearLayout holding a title, a body with a prefix label, an
 * edit ImageButton and a link Button. inflate creates the tree from the layout resource and passes
 * it to bind; bind checks the five children in order and either builds the binding or throws a
 * NullPointerException naming the first absent id. The binding keeps only final references, so
 * what it shows later depends on how callers change those views.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class VehicleItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView body;

  @NonNull
  public final TextView bodyPrefix;

  @NonNull
  public final ImageButton editButton;

  @NonNull
  public final Button linkButton;

  @NonNull
  public final TextView title;

  private VehicleItemBinding(@NonNull LinearLayout rootView, @NonNull TextView body,
      @NonNull TextView bodyPrefix, @NonNull ImageButton editButton, @NonNull Button linkButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.body = body;
    this.bodyPrefix = bodyPrefix;
    this.editButton = editButton;
    this.linkButton = linkButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument leaves attachment to the check that follows, while a non-null parent
    // still decides the root's layout params.
    View root = inflater.inflate(R.layout.vehicle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A missing child breaks out of this block with id naming it, so the constructor call is
    // skipped and the error below reports that id.
    missingId: {
      id = R.id.body;
      TextView body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.body_prefix;
      TextView bodyPrefix = ViewBindings.findChildViewById(rootView, id);
      if (bodyPrefix == null) {
        break missingId;
      }

      id = R.id.editButton;
      ImageButton editButton = ViewBindings.findChildViewById(rootView, id);
      if (editButton == null) {
        break missingId;
      }

      id = R.id.link_button;
      Button linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Runs only after all five views were found; if the root is not a LinearLayout the cast
      // throws ClassCastException.
      return new VehicleItemBinding((LinearLayout) rootView, body, bodyPrefix, editButton,
          linkButton, title);
    }
    // Converts the id of the first view not found into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
