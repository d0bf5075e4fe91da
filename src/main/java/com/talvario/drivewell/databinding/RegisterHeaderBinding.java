/*
 * Exposes the views of the register_header layout under a LinearLayout root: a RelativeLayout, an
 * ImageView and three TextViews, all required. RegistrationHeaderBinding calls bind on the view it
 * includes, so this class also serves as the nested binding for that header.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class RegisterHeaderBinding {
  public final RelativeLayout registerSkip;

  public final TextView registerSkipBody;

  public final ImageView registerSkipImage;

  public final TextView registerSkipTitle;

  public final TextView registerSubtitle;

  private final LinearLayout rootView;

  private RegisterHeaderBinding(LinearLayout rootView, RelativeLayout registerSkip, TextView registerSkipBody, ImageView registerSkipImage, TextView registerSkipTitle, TextView registerSubtitle) {
    this.rootView = rootView;
    this.registerSkip = registerSkip;
    this.registerSkipBody = registerSkipBody;
    this.registerSkipImage = registerSkipImage;
    this.registerSkipTitle = registerSkipTitle;
    this.registerSubtitle = registerSubtitle;
  }

  public static RegisterHeaderBinding bind(View view) {
    int i = R.id.registerSkip;
    // Each id is stored in i first and that same variable is passed to the lookup, so the id
    // searched for and the id reported cannot drift apart. The first null ends the chain, and i
    // names it.
    RelativeLayout registerSkip = (RelativeLayout)ViewBindings.findChildViewById(view, i);
    if (registerSkip != null) {
      i = R.id.registerSkipBody;
      TextView registerSkipBody = (TextView)ViewBindings.findChildViewById(view, i);
      if (registerSkipBody != null) {
        i = R.id.registerSkipImage;
        ImageView registerSkipImage = (ImageView)ViewBindings.findChildViewById(view, i);
        if (registerSkipImage != null) {
          i = R.id.registerSkipTitle;
          TextView registerSkipTitle = (TextView)ViewBindings.findChildViewById(view, i);
          if (registerSkipTitle != null) {
            i = R.id.register_subtitle;
            TextView registerSubtitle = (TextView)ViewBindings.findChildViewById(view, i);
            if (registerSubtitle != null) {
              // The cast waits until all five children are found, so a wrong root type only
              // surfaces once the children check out.
              LinearLayout linearLayout = (LinearLayout)view;
              return new RegisterHeaderBinding(linearLayout, registerSkip, registerSkipBody, registerSkipImage, registerSkipTitle, registerSubtitle);
            } 
          } 
        } 
      } 
    } 
    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
  }

  public static RegisterHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public View getRoot() {
    return getRoot_2();
  }

  public static RegisterHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent, the call fails at addView. With false, parent
    // only contributes layout params and may be null.
    View view = inflater.inflate(R.layout.register_header, parent, false);
    if (attachToParent)
      parent.addView(view); 
    return bind(view);
  }

  public LinearLayout getRoot_2() {
    return this.rootView;
  }
}
