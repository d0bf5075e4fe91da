/*
 * Holds typed references to the header, body, two buttons and button container of the
 * rating_invite_dialog layout, whose root is a LinearLayout. The inflate overloads build the view
 * tree and hand it to bind, and bind can also be called directly on a view inflated elsewhere. A
 * binding is only constructed after every child has been found, so none of its fields is null.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class RatingInviteDialogBinding {
  public final LinearLayout buttonContainer;

  public final TextView dialogBody;

  public final TextView dialogHeader;

  public final Button noThanks;

  public final Button rateNow;

  private final LinearLayout rootView;

  private RatingInviteDialogBinding(LinearLayout rootView, LinearLayout buttonContainer, TextView dialogBody, TextView dialogHeader, Button noThanks, Button rateNow) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.dialogBody = dialogBody;
    this.dialogHeader = dialogHeader;
    this.noThanks = noThanks;
    this.rateNow = rateNow;
  }

  public static RatingInviteDialogBinding bind(View view) {
    int i = R.id.button_container;
    // The variable i is updated before each lookup, so when a check fails it still names that id.
    // If dialog_body is missing, i is R.id.dialog_body and the exception message shows its
    // resource name.
    LinearLayout buttonContainer = (LinearLayout)ViewBindings.findChildViewById(view, R.id.button_container);
    if (buttonContainer != null) {
      i = R.id.dialog_body;
      TextView dialogBody = (TextView)ViewBindings.findChildViewById(view, R.id.dialog_body);
      if (dialogBody != null) {
        i = R.id.dialog_header;
        TextView dialogHeader = (TextView)ViewBindings.findChildViewById(view, R.id.dialog_header);
        if (dialogHeader != null) {
          i = R.id.no_thanks;
          Button noThanks = (Button)ViewBindings.findChildViewById(view, R.id.no_thanks);
          if (noThanks != null) {
            i = R.id.rate_now;
            Button rateNow = (Button)ViewBindings.findChildViewById(view, R.id.rate_now);
            if (rateNow != null)
              return new RatingInviteDialogBinding((LinearLayout)view, buttonContainer, dialogBody, dialogHeader, noThanks, rateNow); 
          } 
        } 
      } 
    } 
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  public static RatingInviteDialogBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRoot_2();
  }

  public static RatingInviteDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root rather than parent, which is what
    // bind needs. Attaching by hand afterwards requires a non-null parent.
    View view = inflater.inflate(R.layout.rating_invite_dialog, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public LinearLayout getRoot_2() {
    return this.rootView;
  }
}
