/*
 * Binds the tag-link success screen, exposing five views as public final fields under a ScrollView
 * root. inflate builds the layout and passes its root to bind. bind finds each child by id in a
 * fixed order and throws a NullPointerException naming the first id it cannot find. A returned
 * instance therefore has all five views present.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class FragmentLinkTagSuccessBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView another;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView introHeaderTitle;

  /**
   * An androidx ConstraintLayout child found by id; it is separate from the ScrollView root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView subheader;

  private FragmentLinkTagSuccessBinding(@NonNull ScrollView rootView, @NonNull TextView another,
      @NonNull Button button, @NonNull TextView introHeaderTitle,
      @NonNull ConstraintLayout layout, @NonNull TextView subheader) {
    this.rootView = rootView;
    this.another = another;
    this.button = button;
    this.introHeaderTitle = introHeaderTitle;
    this.layout = layout;
    this.subheader = subheader;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkTagSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkTagSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_link_tag_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkTagSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching so that, after a break, the throw below reports the view
    // that was not found.
    missingId: {
      id = R.id.another;
      TextView another = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (another == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.intro_header_title;
      TextView introHeaderTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (introHeaderTitle == null) {
        break missingId;
      }

      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.subheader;
      TextView subheader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subheader == null) {
        break missingId;
      }

      // Requires the root to be a ScrollView; any other type throws ClassCastException here.
      return new FragmentLinkTagSuccessBinding((ScrollView) rootView, another, button,
          introHeaderTitle, layout, subheader);
    }
    // Example: if the ConstraintLayout with id layout is absent, id holds R.id.layout and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
