/*
 * Binds the leaderboard layout: a nested binding for an included header item, a footer container
 * and the root reused as the fragment container. inflate creates the root and passes it to bind.
 * bind finds the header view and binds it through VariableLeaderboardItemBinding.bind, then finds
 * the footer. A missing header or footer throws a NullPointerException naming its id.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

/**
 * Its leaderboardFragmentContainer field and its root are one object.
 */
public final class FragmentLeaderboardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VariableLeaderboardItemBinding headerLeaderboard;

  @NonNull
  public final FrameLayout leaderboardFooterContainer;

  @NonNull
  public final RelativeLayout leaderboardFragmentContainer;

  private FragmentLeaderboardBinding(@NonNull RelativeLayout rootView,
      @NonNull VariableLeaderboardItemBinding headerLeaderboard,
      @NonNull FrameLayout leaderboardFooterContainer,
      @NonNull RelativeLayout leaderboardFragmentContainer) {
    this.rootView = rootView;
    this.headerLeaderboard = headerLeaderboard;
    this.leaderboardFooterContainer = leaderboardFooterContainer;
    this.leaderboardFragmentContainer = leaderboardFragmentContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached and no container layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaderboardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.header_leaderboard;
      View headerLeaderboard = ViewBindings.findChildViewById(rootView, id);
      if (headerLeaderboard == null) {
        break missingId;
      }
      // Runs only after the header view is found. Exceptions from the nested bind propagate
      // directly, because they are not handled by the missing-id path.
      VariableLeaderboardItemBinding binding_headerLeaderboard = VariableLeaderboardItemBinding.bind(headerLeaderboard);

      id = R.id.leaderboardFooterContainer;
      FrameLayout leaderboardFooterContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leaderboardFooterContainer == null) {
        break missingId;
      }

      // No lookup: the root is reused, so id still refers to the footer and nothing is checked for
      // this field.
      RelativeLayout leaderboardFragmentContainer = (RelativeLayout) rootView;

      return new FragmentLeaderboardBinding((RelativeLayout) rootView, binding_headerLeaderboard,
          leaderboardFooterContainer, leaderboardFragmentContainer);
    }
    // Reached only if the header or footer lookup returned null; id names whichever one failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
