/*
 * Gives typed access to the five child views of the reward_balance_header layout, four TextViews
 * and one ImageView, under a LinearLayout root. The inflate overloads produce the view tree and
 * pass it to bind, while bind alone suits a tree inflated elsewhere. Either way, a binding exists
 * only when all five children were found by id.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class RewardBalanceHeaderBinding {
  public final TextView rewardsPointBalance;

  public final TextView rewardsPointBalanceHeader;

  public final ImageView rewardsSelectedImage;

  public final TextView rewardsSelectedTitle;

  public final TextView rewardsSelectedType;

  private final LinearLayout rootView;

  private RewardBalanceHeaderBinding(LinearLayout rootView, TextView rewardsPointBalance, TextView rewardsPointBalanceHeader, ImageView rewardsSelectedImage, TextView rewardsSelectedTitle, TextView rewardsSelectedType) {
    this.rootView = rootView;
    this.rewardsPointBalance = rewardsPointBalance;
    this.rewardsPointBalanceHeader = rewardsPointBalanceHeader;
    this.rewardsSelectedImage = rewardsSelectedImage;
    this.rewardsSelectedTitle = rewardsSelectedTitle;
    this.rewardsSelectedType = rewardsSelectedType;
  }

  public static RewardBalanceHeaderBinding bind(View view) {
    // The lookup order is rewards_point_balance, rewards_point_balance_header,
    // rewards_selected_image, rewards_selected_title, rewards_selected_type. i tracks the current
    // id, so a missing rewards_selected_image yields an exception naming it after the first two
    // lookups succeed.
    int i = R.id.rewards_point_balance;
    TextView rewardsPointBalance = (TextView)ViewBindings.findChildViewById(view, i);
    if (rewardsPointBalance != null) {
      i = R.id.rewards_point_balance_header;
      TextView rewardsPointBalanceHeader = (TextView)ViewBindings.findChildViewById(view, i);
      if (rewardsPointBalanceHeader != null) {
        i = R.id.rewards_selected_image;
        ImageView rewardsSelectedImage = (ImageView)ViewBindings.findChildViewById(view, i);
        if (rewardsSelectedImage != null) {
          i = R.id.rewards_selected_title;
          TextView rewardsSelectedTitle = (TextView)ViewBindings.findChildViewById(view, i);
          if (rewardsSelectedTitle != null) {
            i = R.id.rewards_selected_type;
            TextView rewardsSelectedType = (TextView)ViewBindings.findChildViewById(view, i);
            if (rewardsSelectedType != null)
              return new RewardBalanceHeaderBinding((LinearLayout)view, rewardsPointBalance, rewardsPointBalanceHeader, rewardsSelectedImage, rewardsSelectedTitle, rewardsSelectedType); 
          } 
        } 
      } 
    } 
    // getResourceName turns the numeric id held in i into its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  public static RewardBalanceHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRoot_2();
  }

  public static RewardBalanceHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.reward_balance_header, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public LinearLayout getRoot_2() {
    return this.rootView;
  }
}
