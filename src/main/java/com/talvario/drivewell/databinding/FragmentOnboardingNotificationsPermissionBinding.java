/*
 * Maps the views of the notifications-permission onboarding layout to typed fields, so callers can
 * reach them without repeated ID lookups. Both inflate overloads end in bind, and an already
 * inflated tree can also be passed to bind directly. bind resolves every child by ID and only then
 * calls the private constructor, so an instance either holds all five views or is never created.
 * getRoot hands back the ScrollView at the top of the tree, which is the view the host puts on
 * screen.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentOnboardingNotificationsPermissionBinding implements ViewBinding {
  /**
   * The top of the inflated tree; it is exposed only through getRoot, while the child views are
   * public fields.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView details;

  @NonNull
  public final ImageButton dismissButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Button permissionContinue;

  @NonNull
  public final TextView title;

  private FragmentOnboardingNotificationsPermissionBinding(@NonNull ScrollView rootView,
      @NonNull TextView details, @NonNull ImageButton dismissButton, @NonNull ImageView icon,
      @NonNull Button permissionContinue, @NonNull TextView title) {
    this.rootView = rootView;
    this.details = details;
    this.dismissButton = dismissButton;
    this.icon = icon;
    this.permissionContinue = permissionContinue;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnboardingNotificationsPermissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root gets no layout params from a container and
    // stays detached until other code adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnboardingNotificationsPermissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching; a non-null parent is used only to give the root layout
    // params that match that container. Attaching, when asked for, happens on the next line, so a
    // true attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_onboarding_notifications_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnboardingNotificationsPermissionBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves the block with id naming
    // the first absent view in lookup order, and later views are never searched.
    missingId: {
      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.dismiss_button;
      ImageButton dismissButton = ViewBindings.findChildViewById(rootView, id);
      if (dismissButton == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.permission_continue;
      Button permissionContinue = ViewBindings.findChildViewById(rootView, id);
      if (permissionContinue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a ScrollView fails
      // here with ClassCastException instead of the missing-view message.
      return new FragmentOnboardingNotificationsPermissionBinding((ScrollView) rootView, details,
          dismissButton, icon, permissionContinue, title);
    }
    // Turns the numeric ID into its package:type/entry resource name; for example, a missing title
    // gives a message ending in id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
