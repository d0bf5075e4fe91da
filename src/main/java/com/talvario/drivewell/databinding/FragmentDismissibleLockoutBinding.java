/*
 * Gives typed access to the views of the fragment_dismissible_lockout layout, whose root is a
 * ScrollView. bind treats container and the three toolbar views as optional, storing null when
 * they are absent. The remaining views are required and produce an exception naming the first
 * missing id. inflate creates the root and hands it to bind. Code that reads the optional fields
 * must check them for null before use.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentDismissibleLockoutBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Null when the bound view tree has no view with id container; bind does not reject that case.
   */
  @Nullable
  public final ConstraintLayout container;

  @NonNull
  public final TextView details;

  @NonNull
  public final ImageButton dismissButton;

  @NonNull
  public final Button fixButton;

  @NonNull
  public final TextView steps;

  @NonNull
  public final LinearLayout stepsLayout;

  @NonNull
  public final TextView title;

  /**
   * Like toolbarBackground and toolbarContainer, this may be null, because bind stores whatever
   * the lookup returns without checking.
   */
  @Nullable
  public final Toolbar toolbar;

  @Nullable
  public final ImageView toolbarBackground;

  @Nullable
  public final FrameLayout toolbarContainer;

  /**
   * Private; only bind constructs instances, passing null for any optional view it did not find.
   */
  private FragmentDismissibleLockoutBinding(@NonNull ScrollView rootView,
      @Nullable ConstraintLayout container, @NonNull TextView details,
      @NonNull ImageButton dismissButton, @NonNull Button fixButton, @NonNull TextView steps,
      @NonNull LinearLayout stepsLayout, @NonNull TextView title, @Nullable Toolbar toolbar,
      @Nullable ImageView toolbarBackground, @Nullable FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.container = container;
    this.details = details;
    this.dismissButton = dismissButton;
    this.fixButton = fixButton;
    this.steps = steps;
    this.stepsLayout = stepsLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDismissibleLockoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDismissibleLockoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is this layout's root; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dismissible_lockout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDismissibleLockoutBinding bind(@NonNull View rootView) {
    // On the first missing required view, break out with its id left in 'id'.
    // container and the toolbar views are optional and may be null.
    int id;
    // Only the required views assign 'id' before their lookup, so a missing optional view can
    // never trigger the break or the exception.
    missingId: {
      // Looked up with the id passed inline and no null check, so a missing container leaves this
      // as null and binding carries on.
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.container);

      id = R.id.details;
      TextView details = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      ImageButton dismissButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.fix_button;
      Button fixButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (fixButton == null) {
        break missingId;
      }

      id = R.id.steps;
      TextView steps = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (steps == null) {
        break missingId;
      }

      id = R.id.steps_layout;
      LinearLayout stepsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stepsLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Each toolbar lookup skips the null check. Any of the three can be absent while the binding
      // still succeeds.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);

      ImageView toolbarBackground = (ImageView) ViewBindings.findChildViewById(rootView, R.id.toolbar_background);

      FrameLayout toolbarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.toolbar_container);

      // The cast requires the root to be a ScrollView; otherwise ClassCastException is thrown.
      return new FragmentDismissibleLockoutBinding((ScrollView) rootView, container, details,
          dismissButton, fixButton, steps, stepsLayout, title, toolbar, toolbarBackground,
          toolbarContainer);
    }
    // Only required ids can reach here, so the message always names one of details,
    // dismiss_button, fix_button, steps, steps_layout or title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
