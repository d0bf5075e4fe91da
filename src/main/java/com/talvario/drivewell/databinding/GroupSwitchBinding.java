package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.SwitchWithText;

/**
 * Binding for group_switch. The root SwitchWithText is exposed both as rootView and as toggle, so
 * an include of this layout is found by its include id as the switch itself.
 */
public final class GroupSwitchBinding {
  private final SwitchWithText rootView;

  public final SwitchWithText toggle;

  private GroupSwitchBinding(SwitchWithText rootView, SwitchWithText toggle) {
    this.rootView = rootView;
    this.toggle = toggle;
  }

  public SwitchWithText getRoot() {
    return rootView;
  }

  public static GroupSwitchBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GroupSwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.group_switch, parent, false);
    if (attachToParent)
      parent.addView(view);
    return bind(view);
  }

  public static GroupSwitchBinding bind(View view) {
    if (view == null)
      throw new NullPointerException("rootView");
    SwitchWithText toggle = (SwitchWithText)view;
    return new GroupSwitchBinding(toggle, toggle);
  }
}
