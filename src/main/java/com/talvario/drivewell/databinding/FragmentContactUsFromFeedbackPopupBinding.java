/*
 * Binds the contact-us layout shown from the feedback popup: a ScrollView root with a
 * RelativeLayout holding body text and a PreImeEditText. Here contactUsEmailLayout is a child
 * found by id, not the root, and no header field exists. inflate builds the tree and calls bind,
 * which looks the three children up in order. The first null result breaks out of the block and
 * its resource name is reported.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.PreImeEditText;

public final class FragmentContactUsFromFeedbackPopupBinding {
  private final ScrollView rootView;

  public final TextView contactUsEmailBody;

  public final PreImeEditText contactUsEmailEditText;

  public final RelativeLayout contactUsEmailLayout;

  private FragmentContactUsFromFeedbackPopupBinding(ScrollView rootView,
      TextView contactUsEmailBody, PreImeEditText contactUsEmailEditText,
      RelativeLayout contactUsEmailLayout) {
    this.rootView = rootView;
    this.contactUsEmailBody = contactUsEmailBody;
    this.contactUsEmailEditText = contactUsEmailEditText;
    this.contactUsEmailLayout = contactUsEmailLayout;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static FragmentContactUsFromFeedbackPopupBinding inflate(
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentContactUsFromFeedbackPopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing attach false keeps the returned view as the layout root, which bind needs to cast to
    // ScrollView.
    View root = inflater.inflate(R.layout.fragment_contact_us_from_feedback_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentContactUsFromFeedbackPopupBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.contactUsEmailBody;
      TextView contactUsEmailBody = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsEmailBody == null) {
        break missingId;
      }

      id = R.id.contactUsEmailEditText;
      // A view under this id that is not a PreImeEditText fails this cast with ClassCastException
      // rather than the missing-view exception.
      PreImeEditText contactUsEmailEditText = (PreImeEditText) ViewBindings.findChildViewById(rootView, id);
      if (contactUsEmailEditText == null) {
        break missingId;
      }

      // Looked up like any other child, so the layout must contain it below the ScrollView root;
      // the root alone does not satisfy this lookup.
      id = R.id.contactUsEmailLayout;
      RelativeLayout contactUsEmailLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactUsEmailLayout == null) {
        break missingId;
      }

      // The root is cast only after all three children were found, so a non-ScrollView root throws
      // here.
      return new FragmentContactUsFromFeedbackPopupBinding((ScrollView) rootView, contactUsEmailBody,
          contactUsEmailEditText, contactUsEmailLayout);
    }
    // Turns the last id tried into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
