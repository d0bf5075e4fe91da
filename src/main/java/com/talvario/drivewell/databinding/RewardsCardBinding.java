/*
 * Binds the rewards card layout. inflate builds the view tree from R.layout.rewards_card and hands
 * it to bind. bind looks up each required child by id, wraps the two included sub-layouts in their
 * own binding classes and returns typed references. Lookups run in a fixed order and stop at the
 * first missing id, which is named in a NullPointerException. The nested binds can throw the same
 * way for ids inside their own layouts. The root is cast to ClickableLinearLayout, the type the
 * rootView field and getRoot expose.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.ClickableLinearLayout;

public final class RewardsCardBinding implements ViewBinding {
  @NonNull
  private final ClickableLinearLayout rootView;

  @NonNull
  public final Button butRewardsGo;

  @NonNull
  public final FrameLayout frmRewardsTop;

  @NonNull
  public final RewardsCardNoRewardBinding layoutNoRewards;

  @NonNull
  public final RewardsNewCardRewardsBinding layoutRewards;

  @NonNull
  public final TextView txtRewardsInfo;

  private RewardsCardBinding(@NonNull ClickableLinearLayout rootView,
      @NonNull Button butRewardsGo, @NonNull FrameLayout frmRewardsTop,
      @NonNull RewardsCardNoRewardBinding layoutNoRewards,
      @NonNull RewardsNewCardRewardsBinding layoutRewards, @NonNull TextView txtRewardsInfo) {
    this.rootView = rootView;
    this.butRewardsGo = butRewardsGo;
    this.frmRewardsTop = frmRewardsTop;
    this.layoutNoRewards = layoutNoRewards;
    this.layoutRewards = layoutRewards;
    this.txtRewardsInfo = txtRewardsInfo;
  }

  @Override
  @NonNull
  public ClickableLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the parent supply layout params while
    // attaching is done below. Passing attachToParent as true needs a non-null parent, or addView
    // fails.
    View root = inflater.inflate(R.layout.rewards_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsCardBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.but_rewards_go;
      Button butRewardsGo = (Button) ViewBindings.findChildViewById(rootView, id);
      if (butRewardsGo == null) {
        break missingId;
      }

      id = R.id.frm_rewards_top;
      FrameLayout frmRewardsTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frmRewardsTop == null) {
        break missingId;
      }

      id = R.id.layout_no_rewards;
      View layoutNoRewards = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoRewards == null) {
        break missingId;
      }
      // The nested bind runs before the remaining outer lookups. An id missing inside the
      // no-rewards layout is therefore reported ahead of a later outer one such as
      // txt_rewards_info.
      RewardsCardNoRewardBinding binding_layoutNoRewards = RewardsCardNoRewardBinding.bind(layoutNoRewards);

      id = R.id.layout_rewards;
      View layoutRewards = ViewBindings.findChildViewById(rootView, id);
      if (layoutRewards == null) {
        break missingId;
      }
      RewardsNewCardRewardsBinding binding_layoutRewards = RewardsNewCardRewardsBinding.bind(layoutRewards);

      id = R.id.txt_rewards_info;
      TextView txtRewardsInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtRewardsInfo == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds. A root of another type throws
      // ClassCastException rather than the missing-view error.
      return new RewardsCardBinding((ClickableLinearLayout) rootView, butRewardsGo, frmRewardsTop,
          binding_layoutNoRewards, binding_layoutRewards, txtRewardsInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
