/*
 * Holds typed references to the three TextViews of the dash_leaderboard_item layout, which show a
 * rank, a percentile and a title, so callers can set them without repeated lookups. Both inflate
 * overloads build the view tree and then end in bind. bind resolves every child id and throws if
 * any is absent, so a returned instance never holds a missing view.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class DashLeaderboardItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView leaderboardPercentile;

  @NonNull
  public final TextView leaderboardRank;

  @NonNull
  public final TextView leaderboardTitle;

  private DashLeaderboardItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leaderboardPercentile, @NonNull TextView leaderboardRank,
      @NonNull TextView leaderboardTitle) {
    this.rootView = rootView;
    this.leaderboardPercentile = leaderboardPercentile;
    this.leaderboardRank = leaderboardRank;
    this.leaderboardTitle = leaderboardTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashLeaderboardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater build the root's layout params
    // from that parent, and the attach is left to the next step. If attachToParent is true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dash_leaderboard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashLeaderboardItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so a break leaves id naming the first child
    // that was not found. Reaching the return means all three were found.
    missingId: {
      id = R.id.leaderboard_percentile;
      TextView leaderboardPercentile = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leaderboardPercentile == null) {
        break missingId;
      }

      id = R.id.leaderboard_rank;
      TextView leaderboardRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leaderboardRank == null) {
        break missingId;
      }

      id = R.id.leaderboard_title;
      TextView leaderboardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leaderboardTitle == null) {
        break missingId;
      }

      return new DashLeaderboardItemBinding((LinearLayout) rootView, leaderboardPercentile,
          leaderboardRank, leaderboardTitle);
    }
    // getResourceName turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
