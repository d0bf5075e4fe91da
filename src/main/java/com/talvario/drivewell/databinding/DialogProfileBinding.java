/*
 * Binds the dialog_profile layout under a RelativeLayout root: a close Button, an achievements
 * LinearLayout, four badge ImageViews, a RoundedImageView profile picture, and TextViews for a
 * user name, a score and its label. bind walks ten ids in a fixed order and aborts at the first
 * one not found, so every field of a returned instance is set. The inflate overloads only create
 * the tree, optionally attach it, and then delegate to bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.RoundedImageView;

/**
 * getRoot exposes this field typed as RelativeLayout, so callers can use RelativeLayout methods on
 * it without a cast.
 */
public final class DialogProfileBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button dialogCloseButton;

  @NonNull
  public final LinearLayout leaderboardItemAchievementsLayout;

  /**
   * The four badges are separate fields numbered 0 to 3, not an array; code that fills badges by
   * index must map each index to its own field.
   */
  @NonNull
  public final ImageView leaderboardItemBadge0;

  @NonNull
  public final ImageView leaderboardItemBadge1;

  @NonNull
  public final ImageView leaderboardItemBadge2;

  @NonNull
  public final ImageView leaderboardItemBadge3;

  /**
   * bind casts this view to RoundedImageView, so a plain ImageView at profile_pic would throw
   * ClassCastException.
   */
  @NonNull
  public final RoundedImageView profilePic;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView scoreLabel;

  @NonNull
  public final TextView userName;

  /**
   * The argument order must match the field list, because several parameters share a type;
   * swapping two ImageView arguments would still compile but would bind the wrong badges.
   */
  private DialogProfileBinding(@NonNull RelativeLayout rootView,
      @NonNull Button dialogCloseButton, @NonNull LinearLayout leaderboardItemAchievementsLayout,
      @NonNull ImageView leaderboardItemBadge0, @NonNull ImageView leaderboardItemBadge1,
      @NonNull ImageView leaderboardItemBadge2, @NonNull ImageView leaderboardItemBadge3,
      @NonNull RoundedImageView profilePic, @NonNull TextView score, @NonNull TextView scoreLabel,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.dialogCloseButton = dialogCloseButton;
    this.leaderboardItemAchievementsLayout = leaderboardItemAchievementsLayout;
    this.leaderboardItemBadge0 = leaderboardItemBadge0;
    this.leaderboardItemBadge1 = leaderboardItemBadge1;
    this.leaderboardItemBadge2 = leaderboardItemBadge2;
    this.leaderboardItemBadge3 = leaderboardItemBadge3;
    this.profilePic = profilePic;
    this.score = score;
    this.scoreLabel = scoreLabel;
    this.userName = userName;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // This delegates with a null parent and attachToParent false, so the dialog root comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; when attachToParent is true, the root is added to it
    // explicitly, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order is close button, achievements layout, badges 0 to 3, profile_pic, score,
      // score_label, then user_name. For example, if both leaderboardItemBadge2 and user_name are
      // absent, the message names leaderboardItemBadge2.
      id = R.id.dialogCloseButton;
      Button dialogCloseButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (dialogCloseButton == null) {
        break missingId;
      }

      id = R.id.leaderboardItemAchievementsLayout;
      LinearLayout leaderboardItemAchievementsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leaderboardItemAchievementsLayout == null) {
        break missingId;
      }

      id = R.id.leaderboardItemBadge0;
      ImageView leaderboardItemBadge0 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leaderboardItemBadge0 == null) {
        break missingId;
      }

      id = R.id.leaderboardItemBadge1;
      ImageView leaderboardItemBadge1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leaderboardItemBadge1 == null) {
        break missingId;
      }

      id = R.id.leaderboardItemBadge2;
      ImageView leaderboardItemBadge2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leaderboardItemBadge2 == null) {
        break missingId;
      }

      id = R.id.leaderboardItemBadge3;
      ImageView leaderboardItemBadge3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leaderboardItemBadge3 == null) {
        break missingId;
      }

      id = R.id.profile_pic;
      RoundedImageView profilePic = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (profilePic == null) {
        break missingId;
      }

      id = R.id.score;
      TextView score = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = R.id.score_label;
      TextView scoreLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scoreLabel == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // All ten lookups succeeded to reach here; the root must still be a RelativeLayout, or the
      // cast throws ClassCastException.
      return new DialogProfileBinding((RelativeLayout) rootView, dialogCloseButton,
          leaderboardItemAchievementsLayout, leaderboardItemBadge0, leaderboardItemBadge1,
          leaderboardItemBadge2, leaderboardItemBadge3, profilePic, score, scoreLabel, userName);
    }
    // id was last assigned just before the failing check, so this resolves the name of the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
