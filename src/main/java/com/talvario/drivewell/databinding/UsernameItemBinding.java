/*
 * Wraps the username_item layout so callers get typed references to its add-friend image, progress
 * bar, added-text label and name label instead of repeated id lookups. Both inflate overloads
 * build the view tree and pass it to bind, which resolves every child and throws on the first one
 * the layout lacks. bind can also be called on a view inflated elsewhere, as long as its root is a
 * RelativeLayout.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class UsernameItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addFriendButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView userAddedText;

  @NonNull
  public final TextView username;

  private UsernameItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addFriendButton,
      @NonNull ProgressBar progressBar, @NonNull TextView userAddedText,
      @NonNull TextView username) {
    this.rootView = rootView;
    this.addFriendButton = addFriendButton;
    this.progressBar = progressBar;
    this.userAddedText = userAddedText;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsernameItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to take layout params from and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UsernameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting a non-null parent supply
    // layout params; attaching, if asked for, is done by hand on the next lines.
    View root = inflater.inflate(R.layout.username_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsernameItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // A break jumps past the constructor call to the throw below, so a binding is never built with
    // a null field; the lookup order decides which id is reported when several views are absent.
    missingId: {
      id = R.id.add_friend_button;
      ImageView addFriendButton = ViewBindings.findChildViewById(rootView, id);
      if (addFriendButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.user_added_text;
      TextView userAddedText = ViewBindings.findChildViewById(rootView, id);
      if (userAddedText == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; a root that is not a RelativeLayout fails
      // this cast with ClassCastException.
      return new UsernameItemBinding((RelativeLayout) rootView, addFriendButton, progressBar,
          userAddedText, username);
    }
    // getResourceName turns the numeric id into its package:type/name text, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
