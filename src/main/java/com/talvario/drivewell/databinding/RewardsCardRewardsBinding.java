/*
 * Binds the rewards_card_rewards layout: an image, a header and value text pair, a divider view
 * and a balance text, all required. bind looks them up under the root in that order. At the first
 * null it breaks to a shared error path, so the exception names exactly one missing id. Each found
 * view is cast to its field's type. The root is cast to ConstraintLayout only once all five have
 * been found.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class RewardsCardRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgRewards;

  @NonNull
  public final TextView txtRewardHeader;

  @NonNull
  public final TextView txtRewardValue;

  @NonNull
  public final View vwDivider;

  @NonNull
  public final TextView yourBalance;

  private RewardsCardRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgRewards, @NonNull TextView txtRewardHeader,
      @NonNull TextView txtRewardValue, @NonNull View vwDivider, @NonNull TextView yourBalance) {
    this.rootView = rootView;
    this.imgRewards = imgRewards;
    this.txtRewardHeader = txtRewardHeader;
    this.txtRewardValue = txtRewardValue;
    this.vwDivider = vwDivider;
    this.yourBalance = yourBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsCardRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsCardRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but attaches only when asked. Passing true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.rewards_card_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsCardRewardsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.img_rewards;
      // A view found under this id but of another class fails the cast with ClassCastException,
      // not the missing-view error.
      ImageView imgRewards = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgRewards == null) {
        break missingId;
      }

      id = R.id.txt_reward_header;
      TextView txtRewardHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRewardHeader == null) {
        break missingId;
      }

      id = R.id.txt_reward_value;
      TextView txtRewardValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRewardValue == null) {
        break missingId;
      }

      id = R.id.vw_divider;
      // vwDivider is kept as a plain View with no cast, so any widget class under vw_divider is
      // accepted.
      View vwDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwDivider == null) {
        break missingId;
      }

      id = R.id.your_balance;
      TextView yourBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yourBalance == null) {
        break missingId;
      }

      return new RewardsCardRewardsBinding((ConstraintLayout) rootView, imgRewards,
          txtRewardHeader, txtRewardValue, vwDivider, yourBalance);
    }
    // Reached only through a break. getResourceName turns the integer id back into a name of the
    // form package:id/your_balance for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
