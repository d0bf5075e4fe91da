/*
 * Binds fragment_tab, a RelativeLayout holding a material TabLayout and a
 * NoSwipeOnTabPressViewPager, to typed fields. Each inflate overload inflates the layout and
 * passes its root to bind. bind resolves tabs first and then viewpager, and throws naming
 * whichever of the two is missing first.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.NoSwipeOnTabPressViewPager;
import com.google.android.material.tabs.TabLayout;

public final class FragmentTabBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final NoSwipeOnTabPressViewPager viewpager;

  private FragmentTabBinding(@NonNull RelativeLayout rootView, @NonNull TabLayout tabs,
      @NonNull NoSwipeOnTabPressViewPager viewpager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below when requested, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing one.
    int id;
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Reached only if tabs was found, so when both views are absent the message names tabs, not
      // viewpager.
      id = R.id.viewpager;
      NoSwipeOnTabPressViewPager viewpager = (NoSwipeOnTabPressViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast is the last step, so a layout whose root is not a RelativeLayout fails here,
      // after both children were found.
      return new FragmentTabBinding((RelativeLayout) rootView, tabs, viewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
