/*
 * Binds fragment_terms_and_conditions_view, whose root is an androidx NestedScrollView around one
 * DwWebView. Both inflate overloads inflate the layout and pass its root to bind. bind makes a
 * single lookup, so a failure always names termsWebView.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DwWebView;

public final class FragmentTermsAndConditionsViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DwWebView termsWebView;

  private FragmentTermsAndConditionsViewBinding(@NonNull NestedScrollView rootView,
      @NonNull DwWebView termsWebView) {
    this.rootView = rootView;
    this.termsWebView = termsWebView;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsAndConditionsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsAndConditionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root for bind. Attaching then happens by
    // hand, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_terms_and_conditions_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsAndConditionsViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing one.
    int id;
    missingId: {
      id = R.id.termsWebView;
      DwWebView termsWebView = (DwWebView) ViewBindings.findChildViewById(rootView, id);
      if (termsWebView == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a root of another type fails with
      // ClassCastException only once termsWebView has been found.
      return new FragmentTermsAndConditionsViewBinding((NestedScrollView) rootView, termsWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
