/*
 * Binds the faq_web_layout root, a ScrollView, and its one required child, a DwWebView found by
 * ID, into a typed holder. The inflate overloads inflate the layout and pass the root to bind,
 * which throws if the web view is absent.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DwWebView;

public final class FaqWebLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final DwWebView faqWebView;

  private FaqWebLayoutBinding(@NonNull ScrollView rootView, @NonNull DwWebView faqWebView) {
    this.rootView = rootView;
    this.faqWebView = faqWebView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root; attachToParent true
    // with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.faq_web_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqWebLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id set to R.id.faqWebView, whose resource name goes into the exception
    // message.
    missingId: {
      id = R.id.faqWebView;
      DwWebView faqWebView = ViewBindings.findChildViewById(rootView, id);
      if (faqWebView == null) {
        break missingId;
      }

      return new FaqWebLayoutBinding((ScrollView) rootView, faqWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
