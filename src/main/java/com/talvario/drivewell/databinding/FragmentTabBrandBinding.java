/*
 * Binds fragment_tab_brand, a RelativeLayout with a single NoSwipeOnTabPressViewPager and, unlike
 * fragment_tab, no TabLayout field. Both inflate overloads inflate the layout and call bind, which
 * finds the pager or throws.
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

public final class FragmentTabBrandBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NoSwipeOnTabPressViewPager viewpager;

  private FragmentTabBrandBinding(@NonNull RelativeLayout rootView,
      @NonNull NoSwipeOnTabPressViewPager viewpager) {
    this.rootView = rootView;
    this.viewpager = viewpager;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTabBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTabBrandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and attaching is done by hand, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTabBrandBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing one.
    int id;
    missingId: {
      id = R.id.viewpager;
      NoSwipeOnTabPressViewPager viewpager = (NoSwipeOnTabPressViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root of another type fails only once the pager
      // exists.
      return new FragmentTabBrandBinding((RelativeLayout) rootView, viewpager);
    }
    // Only the viewpager id can reach this point, since it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
