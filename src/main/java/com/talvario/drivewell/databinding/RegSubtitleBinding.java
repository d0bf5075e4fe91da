/*
 * Binds the reg_subtitle layout, exposing its RelativeLayout root and one required TextView as
 * fields; inflate creates the tree and bind resolves the child by id.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class RegSubtitleBinding {
  public final RelativeLayout registerEmailLayout;

  private final RelativeLayout rootView;

  public final TextView tvRegSubtitle;

  private RegSubtitleBinding(RelativeLayout rootView, RelativeLayout registerEmailLayout, TextView tvRegSubtitle) {
    this.rootView = rootView;
    this.registerEmailLayout = registerEmailLayout;
    this.tvRegSubtitle = tvRegSubtitle;
  }

  public static RegSubtitleBinding bind(View view) {
    // The cast runs before the lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException even if tvRegSubtitle exists.
    RelativeLayout relativeLayout = (RelativeLayout)view;
    TextView tvRegSubtitle = (TextView)ViewBindings.findChildViewById(view, R.id.tvRegSubtitle);
    if (tvRegSubtitle != null)
      return new RegSubtitleBinding(relativeLayout, relativeLayout, tvRegSubtitle); 
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.tvRegSubtitle)));
  }

  public static RegSubtitleBinding inflate(LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not applied and the view is left
    // unattached.
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRoot_2();
  }

  public static RegSubtitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.reg_subtitle, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public RelativeLayout getRoot_2() {
    return this.rootView;
  }
}
