/*
 * Binds the fragment_new_reward layout to typed fields. These cover a reward card, a progress
 * view, a tab strip, a rewards list, point-balance texts, terms text, an embedded web view and an
 * included balance header. Either inflate overload loads the layout and gives its root to bind.
 * bind finds all fourteen required children in turn, wraps the included header in its own binding,
 * then calls the private constructor. Instances therefore hold only non-null references and keep
 * no other state. If any required id is absent, bind throws a NullPointerException carrying that
 * id's resource name.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;
import com.talvario.drivewell.cards.new_reward.RewardProgressView;
import com.talvario.drivewell.widgets.DwWebView;
import com.google.android.material.tabs.TabLayout;

public final class FragmentNewRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final LinearLayout rewardCard;

  @NonNull
  public final LinearLayout rewardLyt;

  /**
   * Typed as LinearLayout; the field holding the RewardProgressView widget is rewardView.
   */
  @NonNull
  public final LinearLayout rewardProgressView;

  @NonNull
  public final RewardProgressView rewardView;

  /**
   * Binding for an included layout rather than a view; the header's children are reached through
   * its own fields.
   */
  @NonNull
  public final RewardBalanceHeaderBinding rewardsBrandHeader;

  @NonNull
  public final TextView rewardsGeneralTerms;

  @NonNull
  public final RecyclerView rewardsList;

  @NonNull
  public final ConstraintLayout rewardsListLayout;

  @NonNull
  public final TextView rewardsPointBalanceHeader;

  @NonNull
  public final TextView rewardsPointBalanceValue;

  @NonNull
  public final TabLayout rewardsTabs;

  @NonNull
  public final TextView textReward;

  @NonNull
  public final DwWebView webView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is null.
   */
  private FragmentNewRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView endDate,
      @NonNull LinearLayout rewardCard, @NonNull LinearLayout rewardLyt,
      @NonNull LinearLayout rewardProgressView, @NonNull RewardProgressView rewardView,
      @NonNull RewardBalanceHeaderBinding rewardsBrandHeader,
      @NonNull TextView rewardsGeneralTerms, @NonNull RecyclerView rewardsList,
      @NonNull ConstraintLayout rewardsListLayout, @NonNull TextView rewardsPointBalanceHeader,
      @NonNull TextView rewardsPointBalanceValue, @NonNull TabLayout rewardsTabs,
      @NonNull TextView textReward, @NonNull DwWebView webView) {
    this.rootView = rootView;
    this.endDate = endDate;
    this.rewardCard = rewardCard;
    this.rewardLyt = rewardLyt;
    this.rewardProgressView = rewardProgressView;
    this.rewardView = rewardView;
    this.rewardsBrandHeader = rewardsBrandHeader;
    this.rewardsGeneralTerms = rewardsGeneralTerms;
    this.rewardsList = rewardsList;
    this.rewardsListLayout = rewardsListLayout;
    this.rewardsPointBalanceHeader = rewardsPointBalanceHeader;
    this.rewardsPointBalanceValue = rewardsPointBalanceValue;
    this.rewardsTabs = rewardsTabs;
    this.textReward = textReward;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated LinearLayout that bind casts. A given parent only lends
    // LayoutParams, and it must be non-null when attachToParent is true, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_new_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewRewardBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its ID.
    int id;
    // Checks follow the order below. For example, with both reward_lyt and webView missing, the
    // exception names reward_lyt.
    missingId: {
      id = R.id.end_date;
      TextView endDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.reward_card;
      LinearLayout rewardCard = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardCard == null) {
        break missingId;
      }

      id = R.id.reward_lyt;
      LinearLayout rewardLyt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardLyt == null) {
        break missingId;
      }

      id = R.id.reward_progress_view;
      LinearLayout rewardProgressView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardProgressView == null) {
        break missingId;
      }

      id = R.id.reward_view;
      // The cast requires the layout to declare RewardProgressView, or a subclass, at reward_view.
      // Any other view type throws ClassCastException here instead of the missing-view error.
      RewardProgressView rewardView = (RewardProgressView) ViewBindings.findChildViewById(rootView, id);
      if (rewardView == null) {
        break missingId;
      }

      id = R.id.rewards_brand_header;
      // Fetched untyped because this is the root of an included layout; it is wrapped by
      // RewardBalanceHeaderBinding just below.
      View rewardsBrandHeader = ViewBindings.findChildViewById(rootView, id);
      if (rewardsBrandHeader == null) {
        break missingId;
      }
      // Wrapping happens before the later lookups, so if this nested bind throws, that error
      // surfaces ahead of any later missing id.
      RewardBalanceHeaderBinding binding_rewardsBrandHeader = RewardBalanceHeaderBinding.bind(rewardsBrandHeader);

      id = R.id.rewards_general_terms;
      TextView rewardsGeneralTerms = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsGeneralTerms == null) {
        break missingId;
      }

      id = R.id.rewards_list;
      RecyclerView rewardsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsList == null) {
        break missingId;
      }

      id = R.id.rewards_list_layout;
      ConstraintLayout rewardsListLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardsListLayout == null) {
        break missingId;
      }

      id = R.id.rewards_point_balance_header;
      TextView rewardsPointBalanceHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsPointBalanceHeader == null) {
        break missingId;
      }

      id = R.id.rewards_point_balance_value;
      TextView rewardsPointBalanceValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsPointBalanceValue == null) {
        break missingId;
      }

      id = R.id.rewards_tabs;
      // Material TabLayout; the cast requires the layout to declare that widget, or a subclass, at
      // rewards_tabs.
      TabLayout rewardsTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (rewardsTabs == null) {
        break missingId;
      }

      id = R.id.text_reward;
      TextView textReward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textReward == null) {
        break missingId;
      }

      id = R.id.webView;
      // The lookup itself only needs a View. The cast then requires DwWebView or a subclass at
      // this id.
      DwWebView webView = (DwWebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentNewRewardBinding((LinearLayout) rootView, endDate, rewardCard, rewardLyt,
          rewardProgressView, rewardView, binding_rewardsBrandHeader, rewardsGeneralTerms,
          rewardsList, rewardsListLayout, rewardsPointBalanceHeader, rewardsPointBalanceValue,
          rewardsTabs, textReward, webView);
    }
    // Runs only after a break. getResourceName gives the full package:type/entry name for the id
    // tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
