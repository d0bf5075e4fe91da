/*
 * Exposes the views of the segmented_control layout: a FrameLayout root, a RadioGroup and two
 * RadioButtons. The inflate overloads create the tree and pass it to bind. bind finds the day
 * button, the group and the week button in that order, stopping at the first absent one. Each
 * lookup searches the whole subtree below the root, so the buttons are found whether or not they
 * sit inside the group.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class SegmentedControlBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton dayRadioButton;

  @NonNull
  public final RadioGroup radioGroupDays;

  @NonNull
  public final RadioButton weekRadioButton;

  private SegmentedControlBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton dayRadioButton, @NonNull RadioGroup radioGroupDays,
      @NonNull RadioButton weekRadioButton) {
    this.rootView = rootView;
    this.dayRadioButton = dayRadioButton;
    this.radioGroupDays = radioGroupDays;
    this.weekRadioButton = weekRadioButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SegmentedControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SegmentedControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; when attachToParent is true it must be non-null,
    // because addView is called on it directly.
    View root = inflater.inflate(R.layout.segmented_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SegmentedControlBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its id.
    int id;
    missingId: {
      // The day button is checked before the group, so if both are absent the message names
      // day_radio_button and the group is never looked up.
      id = R.id.day_radio_button;
      RadioButton dayRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.day_radio_button);
      if (dayRadioButton == null) {
        break missingId;
      }

      id = R.id.radio_group_days;
      RadioGroup radioGroupDays = (RadioGroup) ViewBindings.findChildViewById(rootView, R.id.radio_group_days);
      if (radioGroupDays == null) {
        break missingId;
      }

      // Checked last; its id reaches the message only after the other two lookups have succeeded.
      id = R.id.week_radio_button;
      RadioButton weekRadioButton = (RadioButton) ViewBindings.findChildViewById(rootView, R.id.week_radio_button);
      if (weekRadioButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; a root of any other type throws ClassCastException here,
      // after all three children were found.
      return new SegmentedControlBinding((FrameLayout) rootView, dayRadioButton, radioGroupDays,
          weekRadioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
