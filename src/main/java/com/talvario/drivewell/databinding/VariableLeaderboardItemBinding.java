/*
 * Binds the variable_leaderboard_item layout: an icon, a name inside its own container, a SeekBar
 * showing progress and a ranking label. inflate builds the tree from the layout resource and hands
 * it to bind, which looks up five children by id in a fixed order and stops at the first absent
 * one with a NullPointerException naming it. The root LinearLayout is exposed twice, through
 * getRoot and through variableLeaderboardItem, and both refer to the same object.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class VariableLeaderboardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView leaderboardIcon;

  @NonNull
  public final TextView leaderboardName;

  @NonNull
  public final LinearLayout leaderboardNameContainer;

  @NonNull
  public final SeekBar leaderboardProgress;

  @NonNull
  public final TextView userRanking;

  /**
   * Same object as rootView: bind fills it by casting the root rather than searching below it.
   */
  @NonNull
  public final LinearLayout variableLeaderboardItem;

  private VariableLeaderboardItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView leaderboardIcon, @NonNull TextView leaderboardName,
      @NonNull LinearLayout leaderboardNameContainer, @NonNull SeekBar leaderboardProgress,
      @NonNull TextView userRanking, @NonNull LinearLayout variableLeaderboardItem) {
    this.rootView = rootView;
    this.leaderboardIcon = leaderboardIcon;
    this.leaderboardName = leaderboardName;
    this.leaderboardNameContainer = leaderboardNameContainer;
    this.leaderboardProgress = leaderboardProgress;
    this.userRanking = userRanking;
    this.variableLeaderboardItem = variableLeaderboardItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VariableLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container, so the root gets no layout params from one and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VariableLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only shapes the root's layout params until
    // the manual addView below.
    View root = inflater.inflate(R.layout.variable_leaderboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VariableLeaderboardItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out with id still set to that lookup's id, skipping the
    // constructor; for example, if leaderboard_progress is absent, id stays on it and the two
    // later lookups never run.
    missingId: {
      id = R.id.leaderboard_icon;
      ImageView leaderboardIcon = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardIcon == null) {
        break missingId;
      }

      id = R.id.leaderboard_name;
      TextView leaderboardName = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardName == null) {
        break missingId;
      }

      id = R.id.leaderboard_name_container;
      LinearLayout leaderboardNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardNameContainer == null) {
        break missingId;
      }

      id = R.id.leaderboard_progress;
      SeekBar leaderboardProgress = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardProgress == null) {
        break missingId;
      }

      id = R.id.user_ranking;
      TextView userRanking = ViewBindings.findChildViewById(rootView, id);
      if (userRanking == null) {
        break missingId;
      }

      // No lookup and no null check here, so this field can never be the one reported missing; a
      // root that is not a LinearLayout throws ClassCastException at this cast.
      LinearLayout variableLeaderboardItem = (LinearLayout) rootView;

      return new VariableLeaderboardItemBinding((LinearLayout) rootView, leaderboardIcon,
          leaderboardName, leaderboardNameContainer, leaderboardProgress, userRanking,
          variableLeaderboardItem);
    }
    // Turns the remembered numeric id into its resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
