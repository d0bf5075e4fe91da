/*
 * Binds the reward_value_item layout, a RelativeLayout root with a required Button and a required
 * TextView, reached through inflate or bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class RewardValueItemBinding {
  public final Button button;

  private final RelativeLayout rootView;

  public final TextView text;

  private RewardValueItemBinding(RelativeLayout rootView, Button button, TextView text) {
    this.rootView = rootView;
    this.button = button;
    this.text = text;
  }

  public static RewardValueItemBinding bind(View view) {
    // button is checked before text, and i follows whichever lookup is current, so the exception
    // always names the first of the two that is missing.
    int i = R.id.button;
    Button button = (Button)ViewBindings.findChildViewById(view, i);
    if (button != null) {
      i = R.id.text;
      TextView text = (TextView)ViewBindings.findChildViewById(view, i);
      if (text != null)
        return new RewardValueItemBinding((RelativeLayout)view, button, text); 
    } 
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  public static RewardValueItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns the same RelativeLayout as getRoot_2, widened to View.
   */
  public View getRoot() {
    return getRoot_2();
  }

  public static RewardValueItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.reward_value_item, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public RelativeLayout getRoot_2() {
    return this.rootView;
  }
}
