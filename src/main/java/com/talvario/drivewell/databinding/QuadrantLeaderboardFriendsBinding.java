/*
 * Wraps the quadrant_leaderboard_friends layout, whose root is a LinearLayout, with typed fields
 * for three child views and for the root again as rankingLayout. inflate creates the root,
 * optionally attaches it, and then defers to bind. bind resolves the three children beneath the
 * root and throws on the first missing one, so a returned binding never has a null field.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class QuadrantLeaderboardFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout leaderboardRelativeLayout;

  @NonNull
  public final TextView leaderboardTitle;

  @NonNull
  public final TextView leaderbordRankTextView;

  /**
   * Same object as rootView, exposed under its own name in addition to getRoot.
   */
  @NonNull
  public final LinearLayout rankingLayout;

  private QuadrantLeaderboardFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout leaderboardRelativeLayout, @NonNull TextView leaderboardTitle,
      @NonNull TextView leaderbordRankTextView, @NonNull LinearLayout rankingLayout) {
    this.rootView = rootView;
    this.leaderboardRelativeLayout = leaderboardRelativeLayout;
    this.leaderboardTitle = leaderboardTitle;
    this.leaderbordRankTextView = leaderbordRankTextView;
    this.rankingLayout = rankingLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuadrantLeaderboardFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuadrantLeaderboardFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since parent.addView is then called on it.
    View root = inflater.inflate(R.layout.quadrant_leaderboard_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuadrantLeaderboardFriendsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The RelativeLayout is searched for first, so when it is missing the exception names
      // leaderboardRelativeLayout even if the TextViews are also absent.
      id = R.id.leaderboardRelativeLayout;
      RelativeLayout leaderboardRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardRelativeLayout == null) {
        break missingId;
      }

      id = R.id.leaderboardTitle;
      TextView leaderboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardTitle == null) {
        break missingId;
      }

      id = R.id.leaderbordRankTextView;
      TextView leaderbordRankTextView = ViewBindings.findChildViewById(rootView, id);
      if (leaderbordRankTextView == null) {
        break missingId;
      }

      // A cast rather than a lookup, because findChildViewById skips the root view itself; it
      // cannot be null since rootView is non-null.
      LinearLayout rankingLayout = (LinearLayout) rootView;

      return new QuadrantLeaderboardFriendsBinding((LinearLayout) rootView,
          leaderboardRelativeLayout, leaderboardTitle, leaderbordRankTextView, rankingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is built from the resource name, for example ending in id/leaderboardTitle when
    // that lookup failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
