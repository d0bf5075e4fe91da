/*
 * Binds the rewards_new_card_rewards layout, which RewardsCardBinding wraps as its layoutRewards
 * field. bind resolves nine required children under the root in field order: a Guideline, a nested
 * ConstraintLayout, a RelativeLayout header, several text views and a divider. It then wraps them
 * with the root cast to ConstraintLayout. The first absent id stops the sequence and is named in a
 * NullPointerException. A view that is present under an id but of another class fails its cast
 * instead.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class RewardsNewCardRewardsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ConstraintLayout rewardsDetails;

  @NonNull
  public final TextView rewardsPlaceholder;

  @NonNull
  public final TextView textReward;

  @NonNull
  public final RelativeLayout txtRewardHeader;

  @NonNull
  public final TextView txtRewardValue;

  @NonNull
  public final TextView txtViewDetails;

  @NonNull
  public final View vwDivider;

  @NonNull
  public final TextView yourBalance;

  private RewardsNewCardRewardsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout rewardsDetails,
      @NonNull TextView rewardsPlaceholder, @NonNull TextView textReward,
      @NonNull RelativeLayout txtRewardHeader, @NonNull TextView txtRewardValue,
      @NonNull TextView txtViewDetails, @NonNull View vwDivider, @NonNull TextView yourBalance) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.rewardsDetails = rewardsDetails;
    this.rewardsPlaceholder = rewardsPlaceholder;
    this.textReward = textReward;
    this.txtRewardHeader = txtRewardHeader;
    this.txtRewardValue = txtRewardValue;
    this.txtViewDetails = txtViewDetails;
    this.vwDivider = vwDivider;
    this.yourBalance = yourBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsNewCardRewardsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is built detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsNewCardRewardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; this method adds it itself when attachToParent is
    // true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rewards_new_card_rewards, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsNewCardRewardsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.guideline;
      // Guideline is a View subclass, so it is resolved like any other child even though it only
      // positions its siblings.
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.rewards_details;
      // rewardsDetails is itself a ConstraintLayout. Views nested under it are still found, since
      // the search covers the whole subtree below the root.
      ConstraintLayout rewardsDetails = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardsDetails == null) {
        break missingId;
      }

      id = R.id.rewards_placeholder;
      TextView rewardsPlaceholder = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsPlaceholder == null) {
        break missingId;
      }

      id = R.id.text_reward;
      TextView textReward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textReward == null) {
        break missingId;
      }

      id = R.id.txt_reward_header;
      // txt_reward_header is a RelativeLayout in this layout but a TextView in
      // RewardsCardRewardsBinding. Each class casts to its own layout's type, so moving the view
      // between the two layouts means changing the cast and the field together.
      RelativeLayout txtRewardHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (txtRewardHeader == null) {
        break missingId;
      }

      id = R.id.txt_reward_value;
      TextView txtRewardValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRewardValue == null) {
        break missingId;
      }

      id = R.id.txt_view_details;
      TextView txtViewDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtViewDetails == null) {
        break missingId;
      }

      id = R.id.vw_divider;
      // No cast is applied to vw_divider, so any view class there is accepted.
      View vwDivider = ViewBindings.findChildViewById(rootView, id);
      if (vwDivider == null) {
        break missingId;
      }

      id = R.id.your_balance;
      TextView yourBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yourBalance == null) {
        break missingId;
      }

      // All nine children are non-null at this point, matching the @NonNull fields. When this
      // binding is nested, an error thrown here propagates out of RewardsCardBinding.bind.
      return new RewardsNewCardRewardsBinding((ConstraintLayout) rootView, guideline, rewardsDetails,
          rewardsPlaceholder, textReward, txtRewardHeader, txtRewardValue, txtViewDetails,
          vwDivider, yourBalance);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
