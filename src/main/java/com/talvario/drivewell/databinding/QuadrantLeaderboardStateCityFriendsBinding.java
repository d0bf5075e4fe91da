/*
 * Wraps the quadrant_leaderboard_state_city_friends layout, a LinearLayout root holding several
 * child views and three included rows, each row wrapped in its own
 * QuadrantLeaderboardStateCityFriendsRowBinding. bind walks the children in a fixed order and
 * hands each row view to the row class's bind as soon as it is found. It builds this binding only
 * once all lookups and row binds have succeeded. A failure anywhere, in this class or inside a
 * row, throws a NullPointerException naming the missing id.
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

public final class QuadrantLeaderboardStateCityFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a plain view: its fields reach into the row with id
   * dashLeaderboardRow1, and its getRoot returns that row's root.
   */
  @NonNull
  public final QuadrantLeaderboardStateCityFriendsRowBinding dashLeaderboardRow1;

  @NonNull
  public final QuadrantLeaderboardStateCityFriendsRowBinding dashLeaderboardRow2;

  @NonNull
  public final QuadrantLeaderboardStateCityFriendsRowBinding dashLeaderboardRow3;

  @NonNull
  public final RelativeLayout leaderboardRelativeLayout;

  @NonNull
  public final LinearLayout leaderboardRowsContainer;

  @NonNull
  public final TextView leaderboardTitle;

  @NonNull
  public final TextView leaderbordRankTextView;

  /**
   * The root again under another name; rankingLayout and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout rankingLayout;

  private QuadrantLeaderboardStateCityFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull QuadrantLeaderboardStateCityFriendsRowBinding dashLeaderboardRow1,
      @NonNull QuadrantLeaderboardStateCityFriendsRowBinding dashLeaderboardRow2,
      @NonNull QuadrantLeaderboardStateCityFriendsRowBinding dashLeaderboardRow3,
      @NonNull RelativeLayout leaderboardRelativeLayout,
      @NonNull LinearLayout leaderboardRowsContainer, @NonNull TextView leaderboardTitle,
      @NonNull TextView leaderbordRankTextView, @NonNull LinearLayout rankingLayout) {
    this.rootView = rootView;
    this.dashLeaderboardRow1 = dashLeaderboardRow1;
    this.dashLeaderboardRow2 = dashLeaderboardRow2;
    this.dashLeaderboardRow3 = dashLeaderboardRow3;
    this.leaderboardRelativeLayout = leaderboardRelativeLayout;
    this.leaderboardRowsContainer = leaderboardRowsContainer;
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
  public static QuadrantLeaderboardStateCityFriendsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuadrantLeaderboardStateCityFriendsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings here, parent only serves to resolve the root's layout attributes;
    // attaching happens through addView below.
    View root = inflater.inflate(R.layout.quadrant_leaderboard_state_city_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuadrantLeaderboardStateCityFriendsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.dashLeaderboardRow1;
      // Found as a plain View because its type is checked only later, by the row binding's own
      // cast to LinearLayout.
      View dashLeaderboardRow1 = ViewBindings.findChildViewById(rootView, id);
      if (dashLeaderboardRow1 == null) {
        break missingId;
      }
      // The row is bound immediately, so a row missing one of its own children throws from the
      // row's bind, naming that child's id, before dashLeaderboardRow2 is even looked up.
      QuadrantLeaderboardStateCityFriendsRowBinding binding_dashLeaderboardRow1 = QuadrantLeaderboardStateCityFriendsRowBinding.bind(dashLeaderboardRow1);

      id = R.id.dashLeaderboardRow2;
      View dashLeaderboardRow2 = ViewBindings.findChildViewById(rootView, id);
      if (dashLeaderboardRow2 == null) {
        break missingId;
      }
      QuadrantLeaderboardStateCityFriendsRowBinding binding_dashLeaderboardRow2 = QuadrantLeaderboardStateCityFriendsRowBinding.bind(dashLeaderboardRow2);

      id = R.id.dashLeaderboardRow3;
      View dashLeaderboardRow3 = ViewBindings.findChildViewById(rootView, id);
      if (dashLeaderboardRow3 == null) {
        break missingId;
      }
      // All three rows use the same row class, so its bind requires the same three child ids
      // inside each included row.
      QuadrantLeaderboardStateCityFriendsRowBinding binding_dashLeaderboardRow3 = QuadrantLeaderboardStateCityFriendsRowBinding.bind(dashLeaderboardRow3);

      id = R.id.leaderboardRelativeLayout;
      RelativeLayout leaderboardRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardRelativeLayout == null) {
        break missingId;
      }

      id = R.id.leaderboardRowsContainer;
      LinearLayout leaderboardRowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardRowsContainer == null) {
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

      // Needs no lookup: findChildViewById looks only below rootView, and the root itself is the
      // view wanted.
      LinearLayout rankingLayout = (LinearLayout) rootView;

      return new QuadrantLeaderboardStateCityFriendsBinding((LinearLayout) rootView,
          binding_dashLeaderboardRow1, binding_dashLeaderboardRow2, binding_dashLeaderboardRow3,
          leaderboardRelativeLayout, leaderboardRowsContainer, leaderboardTitle,
          leaderbordRankTextView, rankingLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if dashLeaderboardRow2 is absent, id still holds that value here and the
    // message ends in id/dashLeaderboardRow2.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
