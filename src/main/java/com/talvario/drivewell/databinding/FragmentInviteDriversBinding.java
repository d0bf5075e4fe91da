/*
 * Holds typed references to the views of the fragment_invite_drivers layout. Its ScrollView root
 * contains a title, a details text, an invitation LinearLayout, a connected LinearLayout with its
 * own title, a LinearLayout found under root_linear_layout, and continue and skip buttons. inflate
 * creates the tree and passes its root to bind. bind requires all eight children and throws naming
 * the first missing one; otherwise it casts the root and hands everything to the private
 * constructor.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentInviteDriversBinding {
  /**
   * The view given to bind, cast to ScrollView. It is returned by getRoot and is distinct from
   * rootLinearLayout, which bind finds by ID.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout connectedLayout;

  @NonNull
  public final TextView connectedTitle;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final TextView details;

  @NonNull
  public final LinearLayout invitationLayout;

  @NonNull
  public final LinearLayout rootLinearLayout;

  @NonNull
  public final Button skipButton;

  @NonNull
  public final TextView title;

  private FragmentInviteDriversBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout connectedLayout, @NonNull TextView connectedTitle,
      @NonNull Button continueButton, @NonNull TextView details,
      @NonNull LinearLayout invitationLayout, @NonNull LinearLayout rootLinearLayout,
      @NonNull Button skipButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.connectedLayout = connectedLayout;
    this.connectedTitle = connectedTitle;
    this.continueButton = continueButton;
    this.details = details;
    this.invitationLayout = invitationLayout;
    this.rootLinearLayout = rootLinearLayout;
    this.skipButton = skipButton;
    this.title = title;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteDriversBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteDriversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached, so bind receives the layout root and not the parent. When
    // attachToParent is true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_invite_drivers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteDriversBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each search, so after a break it holds the missing view's ID. With
    // several absent, the first in this order is named.
    missingId: {
      id = R.id.connected_layout;
      // findChildViewById searches below the root. A view with this ID that is not a LinearLayout
      // throws ClassCastException instead of reaching the missing-view path.
      LinearLayout connectedLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectedLayout == null) {
        break missingId;
      }

      id = R.id.connected_title;
      TextView connectedTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectedTitle == null) {
        break missingId;
      }

      id = R.id.continue_button;
      Button continueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.invitation_layout;
      LinearLayout invitationLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (invitationLayout == null) {
        break missingId;
      }

      id = R.id.root_linear_layout;
      // This is looked up as a child by ID, unlike the root, so the layout must contain a separate
      // view with this ID or bind throws.
      LinearLayout rootLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rootLinearLayout == null) {
        break missingId;
      }

      id = R.id.skip_button;
      Button skipButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (skipButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups succeed. A root that is not a
      // ScrollView throws ClassCastException here.
      return new FragmentInviteDriversBinding((ScrollView) rootView, connectedLayout, connectedTitle,
          continueButton, details, invitationLayout, rootLinearLayout, skipButton, title);
    }
    // Only a break reaches this line. getResourceName yields the package:type/name form, so a
    // missing skip button gives a message ending in id/skip_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
