/*
 * Binds the no-reward variant of the rewards card, which holds one required image. inflate builds
 * the tree from R.layout.rewards_card_no_reward. bind finds img_rewards below the given root and
 * throws a NullPointerException naming that id if it is absent. Otherwise it wraps the root, cast
 * to ConstraintLayout, together with the image.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class RewardsCardNoRewardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgRewards;

  private RewardsCardNoRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgRewards) {
    this.rootView = rootView;
    this.imgRewards = imgRewards;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsCardNoRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsCardNoRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is only given layout params from parent, not added to it.
    // With true, addView is called, so parent must be non-null.
    View root = inflater.inflate(R.layout.rewards_card_no_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsCardNoRewardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.img_rewards;
      // The lookup searches the root's children, not the root itself, so img_rewards must sit
      // below the root.
      ImageView imgRewards = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRewards == null) {
        break missingId;
      }

      return new RewardsCardNoRewardBinding((ConstraintLayout) rootView, imgRewards);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
