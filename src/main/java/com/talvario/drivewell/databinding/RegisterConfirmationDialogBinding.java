/*
 * Wraps the register_confirmation_dialog layout, giving typed access to four TextViews beneath a
 * LinearLayout root. Views reach bind either from the inflate overloads or from a caller that
 * inflated the layout itself. bind refuses to build a binding unless all four are present.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class RegisterConfirmationDialogBinding {
  public final TextView popupMessage;

  public final TextView popupTitle;

  public final TextView popupUpdate;

  public final TextView popupYes;

  private final LinearLayout rootView;

  private RegisterConfirmationDialogBinding(LinearLayout rootView, TextView popupMessage, TextView popupTitle, TextView popupUpdate, TextView popupYes) {
    this.rootView = rootView;
    this.popupMessage = popupMessage;
    this.popupTitle = popupTitle;
    this.popupUpdate = popupUpdate;
    this.popupYes = popupYes;
  }

  public static RegisterConfirmationDialogBinding bind(View view) {
    // Lookups follow a fixed order: popup_message, popup_title, popup_update, then popup_yes. Only
    // the first missing id is reported; if both popup_title and popup_yes are absent, the
    // exception names popup_title because the chain stops there.
    int i = R.id.popup_message;
    TextView popupMessage = (TextView)ViewBindings.findChildViewById(view, R.id.popup_message);
    if (popupMessage != null) {
      i = R.id.popup_title;
      TextView popupTitle = (TextView)ViewBindings.findChildViewById(view, R.id.popup_title);
      if (popupTitle != null) {
        i = R.id.popup_update;
        TextView popupUpdate = (TextView)ViewBindings.findChildViewById(view, R.id.popup_update);
        if (popupUpdate != null) {
          i = R.id.popup_yes;
          TextView popupYes = (TextView)ViewBindings.findChildViewById(view, R.id.popup_yes);
          if (popupYes != null)
            return new RegisterConfirmationDialogBinding((LinearLayout)view, popupMessage, popupTitle, popupUpdate, popupYes); 
        } 
      } 
    } 
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  public static RegisterConfirmationDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRoot_2();
  }

  public static RegisterConfirmationDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(R.layout.register_confirmation_dialog, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public LinearLayout getRoot_2() {
    return this.rootView;
  }
}
