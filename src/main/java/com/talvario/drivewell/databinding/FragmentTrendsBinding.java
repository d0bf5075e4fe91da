/*
 * Binds fragment_trends, a FrameLayout root holding a FrameLayout switch container, a progress
 * bar, a LinearLayout with id root_view, an included switch wrapped in GroupSwitchBinding and a
 * GraphListView. inflate inflates the layout and calls bind. bind resolves the five ids in order,
 * builds the nested switch binding as soon as its view is found, and throws naming the first
 * missing id.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.GraphListView;

public final class FragmentTrendsBinding {
  /**
   * The actual layout root, returned by getRoot. It is named root because the field rootView holds
   * the root_view child instead.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final FrameLayout cumulativeSwitchLayout;

  @NonNull
  public final ProgressBar loadingProgressBar;

  /**
   * Not the layout root: this is the LinearLayout child with id root_view, while getRoot returns
   * the FrameLayout held in root.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GroupSwitchBinding trendsCumulativeSwitch;

  @NonNull
  public final GraphListView trendsList;

  private FragmentTrendsBinding(@NonNull FrameLayout root,
      @NonNull FrameLayout cumulativeSwitchLayout, @NonNull ProgressBar loadingProgressBar,
      @NonNull LinearLayout rootView, @NonNull GroupSwitchBinding trendsCumulativeSwitch,
      @NonNull GraphListView trendsList) {
    this.root = root;
    this.cumulativeSwitchLayout = cumulativeSwitchLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.rootView = rootView;
    this.trendsCumulativeSwitch = trendsCumulativeSwitch;
    this.trendsList = trendsList;
  }

  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTrendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only, and attaching is manual, so a true attachToParent needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrendsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing one.
    int id;
    missingId: {
      id = R.id.cumulative_switch_layout;
      FrameLayout cumulativeSwitchLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cumulativeSwitchLayout == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.root_view;
      // Named rootView0 because rootView is already the method parameter. The lookup searches
      // inside that parameter for the root_view child.
      LinearLayout rootView0 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootView0 == null) {
        break missingId;
      }

      id = R.id.trends_cumulative_switch;
      // Not cast; the raw view of the included layout goes to GroupSwitchBinding.bind, and its
      // result is stored instead of the view.
      View trendsCumulativeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trendsCumulativeSwitch == null) {
        break missingId;
      }
      GroupSwitchBinding binding_trendsCumulativeSwitch = GroupSwitchBinding.bind(trendsCumulativeSwitch);

      id = R.id.trends_list;
      GraphListView trendsList = (GraphListView) ViewBindings.findChildViewById(rootView, id);
      if (trendsList == null) {
        break missingId;
      }

      // Argument order must match the constructor: the cast parameter comes first as root, and
      // rootView0 becomes the rootView field.
      return new FragmentTrendsBinding((FrameLayout) rootView, cumulativeSwitchLayout,
          loadingProgressBar, rootView0, binding_trendsCumulativeSwitch, trendsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
