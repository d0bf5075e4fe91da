/*
 * Wraps one quadrant_leaderboard_state_city_friends_row layout with typed fields for an ImageView
 * and two TextViews under a LinearLayout root. It can be used standalone through inflate. It can
 * also be used through bind on a row view already found inside a larger layout, as
 * QuadrantLeaderboardStateCityFriendsBinding does three times. bind resolves the three children in
 * order and throws on the first one absent.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class QuadrantLeaderboardStateCityFriendsRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dashLeaderboardQuadrantIcon;

  @NonNull
  public final TextView dashLeaderboardQuadrantRank;

  @NonNull
  public final TextView dashLeaderboardQuadrantWhat;

  private QuadrantLeaderboardStateCityFriendsRowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dashLeaderboardQuadrantIcon,
      @NonNull TextView dashLeaderboardQuadrantRank,
      @NonNull TextView dashLeaderboardQuadrantWhat) {
    this.rootView = rootView;
    this.dashLeaderboardQuadrantIcon = dashLeaderboardQuadrantIcon;
    this.dashLeaderboardQuadrantRank = dashLeaderboardQuadrantRank;
    this.dashLeaderboardQuadrantWhat = dashLeaderboardQuadrantWhat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuadrantLeaderboardStateCityFriendsRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a row with no parent; nothing attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuadrantLeaderboardStateCityFriendsRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quadrant_leaderboard_state_city_friends_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * When called from the outer binding, rootView is the included row view, so the lookups below
   * search only inside that row and cannot pick up a same-id view from a sibling row.
   */
  @NonNull
  public static QuadrantLeaderboardStateCityFriendsRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dashLeaderboardQuadrantIcon;
      ImageView dashLeaderboardQuadrantIcon = ViewBindings.findChildViewById(rootView, id);
      if (dashLeaderboardQuadrantIcon == null) {
        break missingId;
      }

      id = R.id.dashLeaderboardQuadrantRank;
      TextView dashLeaderboardQuadrantRank = ViewBindings.findChildViewById(rootView, id);
      if (dashLeaderboardQuadrantRank == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all three children exist.
      id = R.id.dashLeaderboardQuadrantWhat;
      TextView dashLeaderboardQuadrantWhat = ViewBindings.findChildViewById(rootView, id);
      if (dashLeaderboardQuadrantWhat == null) {
        break missingId;
      }

      // The cast checks the root type last, so a row whose root is not a LinearLayout fails with
      // ClassCastException only after its children were found.
      return new QuadrantLeaderboardStateCityFriendsRowBinding((LinearLayout) rootView,
          dashLeaderboardQuadrantIcon, dashLeaderboardQuadrantRank, dashLeaderboardQuadrantWhat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
