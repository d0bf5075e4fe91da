/*
 * Binds the registration layout, whose root is a ScrollView, and exposes eight required
 * descendants found by id. These include several RelativeLayout and LinearLayout containers, a
 * ProgressBar and a TextView, and the root ScrollView itself fills two fields. Construction goes
 * through inflate or directly through bind. bind throws on the first required id it cannot find,
 * so no binding is left with null fields.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class RegistrationBinding {
  public final RelativeLayout errorSummaryLayout;

  public final RelativeLayout registerButton;

  public final LinearLayout registerButtonFooter;

  public final LinearLayout registerButtonHeader;

  public final LinearLayout registerLayout;

  public final RelativeLayout registerTopLevelLayout;

  public final ScrollView registrationLayout;

  /**
   * Exposed only through getRoot and getRoot_2, which return this object typed as View and as
   * ScrollView.
   */
  private final ScrollView rootView;

  public final ProgressBar standardButtonLoading;

  public final TextView standardButtonText;

  private RegistrationBinding(ScrollView rootView, RelativeLayout errorSummaryLayout, RelativeLayout registerButton, LinearLayout registerButtonFooter, LinearLayout registerButtonHeader, LinearLayout registerLayout, RelativeLayout registerTopLevelLayout, ScrollView registrationLayout, ProgressBar standardButtonLoading, TextView standardButtonText) {
    this.rootView = rootView;
    this.errorSummaryLayout = errorSummaryLayout;
    this.registerButton = registerButton;
    this.registerButtonFooter = registerButtonFooter;
    this.registerButtonHeader = registerButtonHeader;
    this.registerLayout = registerLayout;
    this.registerTopLevelLayout = registerTopLevelLayout;
    this.registrationLayout = registrationLayout;
    this.standardButtonLoading = standardButtonLoading;
    this.standardButtonText = standardButtonText;
  }

  public static RegistrationBinding bind(View view) {
    // Eight lookups run in a fixed nesting order, and i holds the id currently being looked up. If
    // register_button_header is the first id missing, the three earlier lookups succeed, i is
    // R.id.register_button_header, and the exception names it.
    int i = R.id.errorSummaryLayout;
    RelativeLayout errorSummaryLayout = (RelativeLayout)ViewBindings.findChildViewById(view, i);
    if (errorSummaryLayout != null) {
      i = R.id.register_button;
      RelativeLayout registerButton = (RelativeLayout)ViewBindings.findChildViewById(view, i);
      if (registerButton != null) {
        i = R.id.register_button_footer;
        LinearLayout registerButtonFooter = (LinearLayout)ViewBindings.findChildViewById(view, i);
        if (registerButtonFooter != null) {
          i = R.id.register_button_header;
          LinearLayout registerButtonHeader = (LinearLayout)ViewBindings.findChildViewById(view, i);
          if (registerButtonHeader != null) {
            i = R.id.registerLayout;
            LinearLayout registerLayout = (LinearLayout)ViewBindings.findChildViewById(view, i);
            if (registerLayout != null) {
              i = R.id.registerTopLevelLayout;
              RelativeLayout registerTopLevelLayout = (RelativeLayout)ViewBindings.findChildViewById(view, i);
              if (registerTopLevelLayout != null) {
                // The root cast sits between the sixth and seventh lookups. A root that is not a
                // ScrollView throws ClassCastException only after the first six ids are found, and
                // before standardButtonLoading is searched.
                ScrollView scrollView = (ScrollView)view;
                i = R.id.standardButtonLoading;
                ProgressBar standardButtonLoading = (ProgressBar)ViewBindings.findChildViewById(view, i);
                if (standardButtonLoading != null) {
                  i = R.id.standardButtonText;
                  TextView standardButtonText = (TextView)ViewBindings.findChildViewById(view, i);
                  if (standardButtonText != null)
                    return new RegistrationBinding(scrollView, errorSummaryLayout, registerButton, registerButtonFooter, registerButtonHeader, registerLayout, registerTopLevelLayout, scrollView, standardButtonLoading, standardButtonText); 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  public static RegistrationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRoot_2();
  }

  public static RegistrationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the returned view is the ScrollView root. When
    // attachToParent is true, the view is added to parent afterwards, and parent must then not be
    // null.
    View view = inflater.inflate(R.layout.registration, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public ScrollView getRoot_2() {
    return this.rootView;
  }
}
