/*
 * Builds a typed holder for the eight child views of the activity_tab layout under a
 * RelativeLayout root, including a Material AppBarLayout and TabLayout and an app-specific
 * ProfileCard widget. The inflate overloads turn the layout resource into views and pass the root
 * to bind. bind looks up each child by id in a fixed order and throws a NullPointerException
 * naming the first one missing, so only a complete set reaches the private constructor.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.ProfileCard;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public final class ActivityTabBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout container;

  /**
   * An AppBarLayout from Material Components; bind casts the found view to this class, so the view
   * under profile_card_container must be one.
   */
  @NonNull
  public final AppBarLayout profileCardContainer;

  /**
   * Cast to the app's ProfileCard class, so the view under profile_card_view must be that class or
   * a subclass.
   */
  @NonNull
  public final ProfileCard profileCardView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBackground;

  @NonNull
  public final FrameLayout toolbarContainer;

  private ActivityTabBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container,
      @NonNull AppBarLayout profileCardContainer, @NonNull ProfileCard profileCardView,
      @NonNull TabLayout tabs, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarBackground, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.container = container;
    this.profileCardContainer = profileCardContainer;
    this.profileCardView = profileCardView;
    this.tabs = tabs;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarBackground = toolbarBackground;
    this.toolbarContainer = toolbarContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root is returned; parent only supplies layout
    // params, and attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_tab, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a null result breaks out with id naming the failed view; for
    // example, a missing tabs leaves id as R.id.tabs for the message below.
    missingId: {
      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.profile_card_container;
      AppBarLayout profileCardContainer = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileCardContainer == null) {
        break missingId;
      }

      id = R.id.profile_card_view;
      ProfileCard profileCardView = (ProfileCard) ViewBindings.findChildViewById(rootView, id);
      if (profileCardView == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_background;
      ImageView toolbarBackground = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackground == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // All eight children are known non-null here; casting the root to RelativeLayout throws
      // ClassCastException if the layout's root element is another class.
      return new ActivityTabBinding((RelativeLayout) rootView, container, profileCardContainer,
          profileCardView, tabs, title, toolbar, toolbarBackground, toolbarContainer);
    }
    // getResourceName turns id into its full resource name for the message and throws
    // Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
