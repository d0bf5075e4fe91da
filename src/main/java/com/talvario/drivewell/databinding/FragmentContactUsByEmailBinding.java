/*
 * Binds the contact-by-email layout, whose RelativeLayout root is exposed twice: through getRoot
 * and through contactUsEmailLayout. bind finds the body text, the PreImeEditText entry and the
 * header text in that order. It then reuses the root for the layout field and calls the private
 * constructor. A missing child ends binding with an exception naming its id.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.PreImeEditText;

public final class FragmentContactUsByEmailBinding {
  private final RelativeLayout rootView;

  public final TextView contactUsEmailBody;

  public final PreImeEditText contactUsEmailEditText;

  public final TextView contactUsEmailHeader;

  /**
   * Always the same instance as rootView, since bind fills both from the root.
   */
  public final RelativeLayout contactUsEmailLayout;

  private FragmentContactUsByEmailBinding(RelativeLayout rootView,
      TextView contactUsEmailBody, PreImeEditText contactUsEmailEditText,
      TextView contactUsEmailHeader, RelativeLayout contactUsEmailLayout) {
    this.rootView = rootView;
    this.contactUsEmailBody = contactUsEmailBody;
    this.contactUsEmailEditText = contactUsEmailEditText;
    this.contactUsEmailHeader = contactUsEmailHeader;
    this.contactUsEmailLayout = contactUsEmailLayout;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentContactUsByEmailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentContactUsByEmailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters during inflation; attaching is left to the check
    // that follows.
    View root = inflater.inflate(R.layout.fragment_contact_us_by_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentContactUsByEmailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.contactUsEmailBody;
      TextView contactUsEmailBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsEmailBody == null) {
        break missingId;
      }

      id = R.id.contactUsEmailEditText;
      // The layout must declare the app's PreImeEditText under this id; a view of an unrelated
      // class there fails this cast with ClassCastException.
      PreImeEditText contactUsEmailEditText = (PreImeEditText) ViewBindings.findChildViewById(rootView, id);
      if (contactUsEmailEditText == null) {
        break missingId;
      }

      id = R.id.contactUsEmailHeader;
      TextView contactUsEmailHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsEmailHeader == null) {
        break missingId;
      }

      // Taken from the root rather than searched for, so this field cannot be missing; a root that
      // is not a RelativeLayout fails at this cast before the constructor runs.
      RelativeLayout contactUsEmailLayout = (RelativeLayout) rootView;

      return new FragmentContactUsByEmailBinding((RelativeLayout) rootView, contactUsEmailBody,
          contactUsEmailEditText, contactUsEmailHeader, contactUsEmailLayout);
    }
    // id still holds the last id tried, which is the first one whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
