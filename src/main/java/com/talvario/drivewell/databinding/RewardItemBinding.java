/*
 * Binds the reward_item layout, a RelativeLayout root holding two required ImageViews; inflate
 * builds the tree and bind resolves both children.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class RewardItemBinding {
  public final ImageView disabled;

  public final ImageView image;

  private final RelativeLayout rootView;

  private RewardItemBinding(RelativeLayout rootView, ImageView disabled, ImageView image) {
    this.rootView = rootView;
    this.disabled = disabled;
    this.image = image;
  }

  public static RewardItemBinding bind(View view) {
    // disabled is looked up first, so if both ids are missing the exception names disabled. If
    // only image is missing, i has moved on and names image.
    int i = R.id.disabled;
    ImageView disabled = (ImageView)ViewBindings.findChildViewById(view, i);
    if (disabled != null) {
      i = R.id.image;
      ImageView image = (ImageView)ViewBindings.findChildViewById(view, i);
      if (image != null)
        return new RewardItemBinding((RelativeLayout)view, disabled, image); 
    } 
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  public static RewardItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRoot_2();
  }

  public static RewardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so bind receives the RelativeLayout root itself. addView
    // runs only when attachToParent is true, and it needs a non-null parent.
    View view = inflater.inflate(R.layout.reward_item, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public RelativeLayout getRoot_2() {
    return this.rootView;
  }
}
