/*
 * Wraps the invite-friends layout and exposes its five required child views as public final
 * fields. Callers get an instance either through an inflate overload, which inflates the layout
 * and hands its root to bind, or by calling bind on a view they already hold. bind resolves the
 * children in a fixed order and stops at the first one that is missing, throwing with that id's
 * resource name. Because the private constructor is reached only after every lookup succeeds, a
 * returned instance never holds a null field.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class FragmentInviteFriendsBinding implements ViewBinding {
  /**
   * Private, and surfaced only through getRoot, so callers treat the layout's top-level
   * RelativeLayout as the binding's root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final TextView inviteFriendsDescription;

  @NonNull
  public final Button sendInvitesButton;

  @NonNull
  public final TextView toText;

  private FragmentInviteFriendsBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView clearIcon, @NonNull EditText emailInput,
      @NonNull TextView inviteFriendsDescription, @NonNull Button sendInvitesButton,
      @NonNull TextView toText) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.emailInput = emailInput;
    this.inviteFriendsDescription = inviteFriendsDescription;
    this.sendInvitesButton = sendInvitesButton;
    this.toText = toText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout parameters are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInviteFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root receives layout parameters from it. Attaching is done
    // separately below, so parent must be non-null whenever attachToParent is true, or addView
    // fails.
    View root = inflater.inflate(R.layout.fragment_invite_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInviteFriendsBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it still names the view that failed. For
    // example, if clear_icon is found but email_input is not, the thrown message ends with the
    // resource name of email_input.
    int id;
    missingId: {
      id = R.id.clear_icon;
      ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.invite_friends_description;
      TextView inviteFriendsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsDescription == null) {
        break missingId;
      }

      id = R.id.send_invites_button;
      Button sendInvitesButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendInvitesButton == null) {
        break missingId;
      }

      id = R.id.to_text;
      TextView toText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toText == null) {
        break missingId;
      }

      // The cast assumes the bound root is a RelativeLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new FragmentInviteFriendsBinding((RelativeLayout) rootView, clearIcon, emailInput,
          inviteFriendsDescription, sendInvitesButton, toText);
    }
    // Reached only through a break out of the labeled block. getResourceName gives the
    // package:type/entry form of the id, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
