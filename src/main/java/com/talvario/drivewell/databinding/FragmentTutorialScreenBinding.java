/*
 * Binds the tutorial screen layout, whose root is a ConstraintLayout, and exposes a ScrollView and
 * two content ConstraintLayouts named for top and bottom. The root also appears as rootLayout, so
 * getRoot and that field return the same object. inflate builds the view tree with the parent's
 * layout parameters, attaches it only on request, then calls bind. bind resolves the three
 * children by id and throws a NullPointerException naming the first one absent.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class FragmentTutorialScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContentConstraintLayout;

  /**
   * Same object as rootView; bind takes it from the root instead of a child lookup, so it cannot
   * be reported missing.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout topContentConstraintLayout;

  private FragmentTutorialScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContentConstraintLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout topContentConstraintLayout) {
    this.rootView = rootView;
    this.bottomContentConstraintLayout = bottomContentConstraintLayout;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.topContentConstraintLayout = topContentConstraintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the addView below, so a null parent is only acceptable when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.fragment_tutorial_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_content_constraint_layout;
      ConstraintLayout bottomContentConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomContentConstraintLayout == null) {
        break missingId;
      }

      // This needs no null check, but the cast runs between lookups. A root that is not a
      // ConstraintLayout throws ClassCastException here, before scroll_view is looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // If scroll_view and top_content_constraint_layout are both missing, the break at
      // scroll_view means only scroll_view is named.
      id = R.id.top_content_constraint_layout;
      ConstraintLayout topContentConstraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (topContentConstraintLayout == null) {
        break missingId;
      }

      // The constructor receives rootView and rootLayout as the same reference.
      return new FragmentTutorialScreenBinding((ConstraintLayout) rootView,
          bottomContentConstraintLayout, rootLayout, scrollView, topContentConstraintLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
