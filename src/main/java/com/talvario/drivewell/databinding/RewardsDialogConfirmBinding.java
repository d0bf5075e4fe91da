/*
 * Binds the rewards confirmation dialog layout: a progress bar, the selected reward's image and
 * four text views. inflate builds the tree from R.layout.rewards_dialog_confirm. bind resolves the
 * six children by id in field order, then wraps them with the root cast to RelativeLayout. The
 * first id that resolves to nothing ends the lookups and is named in a NullPointerException. At
 * most one missing view is reported per call, even when several are absent.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class RewardsDialogConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar rewardsLoading;

  @NonNull
  public final ImageView rewardsSelectedImage;

  @NonNull
  public final TextView rewardsSelectedInfo;

  @NonNull
  public final TextView rewardsSelectedNewBalance;

  @NonNull
  public final TextView rewardsSelectedRestrictions;

  @NonNull
  public final TextView rewardsSelectedValueSelected;

  private RewardsDialogConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar rewardsLoading, @NonNull ImageView rewardsSelectedImage,
      @NonNull TextView rewardsSelectedInfo, @NonNull TextView rewardsSelectedNewBalance,
      @NonNull TextView rewardsSelectedRestrictions,
      @NonNull TextView rewardsSelectedValueSelected) {
    this.rootView = rootView;
    this.rewardsLoading = rewardsLoading;
    this.rewardsSelectedImage = rewardsSelectedImage;
    this.rewardsSelectedInfo = rewardsSelectedInfo;
    this.rewardsSelectedNewBalance = rewardsSelectedNewBalance;
    this.rewardsSelectedRestrictions = rewardsSelectedRestrictions;
    this.rewardsSelectedValueSelected = rewardsSelectedValueSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RewardsDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent is null here, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RewardsDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflation. Passing true with a null parent makes
    // addView fail.
    View root = inflater.inflate(R.layout.rewards_dialog_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RewardsDialogConfirmBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.rewards_loading;
      // Lookups start at the root's children, so a view that exists only as the root itself is
      // never found here.
      ProgressBar rewardsLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (rewardsLoading == null) {
        break missingId;
      }

      id = R.id.rewards_selected_image;
      ImageView rewardsSelectedImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsSelectedImage == null) {
        break missingId;
      }

      id = R.id.rewards_selected_info;
      TextView rewardsSelectedInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsSelectedInfo == null) {
        break missingId;
      }

      id = R.id.rewards_selected_new_balance;
      TextView rewardsSelectedNewBalance = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsSelectedNewBalance == null) {
        break missingId;
      }

      id = R.id.rewards_selected_restrictions;
      TextView rewardsSelectedRestrictions = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsSelectedRestrictions == null) {
        break missingId;
      }

      id = R.id.rewards_selected_value_selected;
      TextView rewardsSelectedValueSelected = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardsSelectedValueSelected == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null, which keeps every @NonNull field
      // filled. The root cast can still throw ClassCastException if the layout's top element is
      // not a RelativeLayout.
      return new RewardsDialogConfirmBinding((RelativeLayout) rootView, rewardsLoading,
          rewardsSelectedImage, rewardsSelectedInfo, rewardsSelectedNewBalance,
          rewardsSelectedRestrictions, rewardsSelectedValueSelected);
    }
    // For example, if rewards_selected_info and rewards_selected_restrictions are both absent, id
    // still holds rewards_selected_info. The break happens at that first null, before id is
    // reassigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
