/*
 * Holds typed references to the small_profile_card layout: a ConstraintLayout root with ten
 * required descendants. These are four image views, two CardViews, a nested ConstraintLayout, a
 * divider and two text views. The inflate overloads create the tree and pass it to bind. bind
 * checks the ten ids in the order the fields are declared and throws on the first that is absent.
 * After a successful bind every field points to a distinct found view, except rootView, which is
 * the tree's root.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class SmallProfileCardBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final CardView avatarContainer;

  @NonNull
  public final ImageView background;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView frame;

  @NonNull
  public final CardView pointCardView;

  @NonNull
  public final ConstraintLayout pointContainer;

  @NonNull
  public final ImageView pointIcon;

  @NonNull
  public final TextView pointValue;

  @NonNull
  public final TextView username;

  private SmallProfileCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
      @NonNull CardView avatarContainer, @NonNull ImageView background, @NonNull View divider,
      @NonNull ImageView frame, @NonNull CardView pointCardView,
      @NonNull ConstraintLayout pointContainer, @NonNull ImageView pointIcon,
      @NonNull TextView pointValue, @NonNull TextView username) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.background = background;
    this.divider = divider;
    this.frame = frame;
    this.pointCardView = pointCardView;
    this.pointContainer = pointContainer;
    this.pointIcon = pointIcon;
    this.pointValue = pointValue;
    this.username = username;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallProfileCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller places getRoot() where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given; attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.small_profile_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallProfileCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    // For example, if the first nine views are present and only username is absent, id ends as
    // R.id.username and that name is reported; if avatar is absent, no later lookup runs at all.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      CardView avatarContainer = (CardView) ViewBindings.findChildViewById(rootView, R.id.avatar_container);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.background;
      ImageView background = (ImageView) ViewBindings.findChildViewById(rootView, R.id.background);
      if (background == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider is kept as a plain View with no cast, so a view of any class with this id is
      // accepted.
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.frame;
      ImageView frame = (ImageView) ViewBindings.findChildViewById(rootView, R.id.frame);
      if (frame == null) {
        break missingId;
      }

      id = R.id.point_card_view;
      CardView pointCardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.point_card_view);
      if (pointCardView == null) {
        break missingId;
      }

      id = R.id.point_container;
      // Unlike bindings that reuse the root as a named container, pointContainer is a separate
      // descendant found by id, and it must itself be a ConstraintLayout.
      ConstraintLayout pointContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.point_container);
      if (pointContainer == null) {
        break missingId;
      }

      id = R.id.point_icon;
      ImageView pointIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.point_icon);
      if (pointIcon == null) {
        break missingId;
      }

      id = R.id.point_value;
      TextView pointValue = (TextView) ViewBindings.findChildViewById(rootView, R.id.point_value);
      if (pointValue == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = (TextView) ViewBindings.findChildViewById(rootView, R.id.username);
      if (username == null) {
        break missingId;
      }

      // Arguments are matched by position, and several share a type (four ImageViews, two
      // CardViews, two TextViews), so reordering them would still compile but bind the wrong views
      // to fields.
      return new SmallProfileCardBinding((ConstraintLayout) rootView, avatar, avatarContainer,
          background, divider, frame, pointCardView, pointContainer, pointIcon, pointValue,
          username);
    }
    // The id left by the last lookup before the break is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
