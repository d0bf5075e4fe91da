/*
 * Binds fragment_terms_and_conditions, a RelativeLayout root with a CheckBox, a ProgressBar, a
 * continue Button, a ScrollView, a DwWebView and an included header wrapped in its own
 * TermsHeaderBinding. The inflate overloads turn the layout into views and pass the root to bind.
 * bind resolves the six ids in order, builds the nested header binding as soon as that view is
 * found, and throws naming the first absent id.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DwWebView;

public final class FragmentTermsAndConditionsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox agreeOnTermsCheckBox;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Button termsContinueButton;

  /**
   * Holds a nested binding rather than a view, so the header's children are reached through the
   * fields of termsHeader.
   */
  @NonNull
  public final TermsHeaderBinding termsHeader;

  @NonNull
  public final ScrollView termsScrollView;

  @NonNull
  public final DwWebView termsWebView;

  private FragmentTermsAndConditionsBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox agreeOnTermsCheckBox, @NonNull ProgressBar loading,
      @NonNull Button termsContinueButton, @NonNull TermsHeaderBinding termsHeader,
      @NonNull ScrollView termsScrollView, @NonNull DwWebView termsWebView) {
    this.rootView = rootView;
    this.agreeOnTermsCheckBox = agreeOnTermsCheckBox;
    this.loading = loading;
    this.termsContinueButton = termsContinueButton;
    this.termsHeader = termsHeader;
    this.termsScrollView = termsScrollView;
    this.termsWebView = termsWebView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching is done by hand, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_terms_and_conditions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsAndConditionsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing one.
    int id;
    missingId: {
      id = R.id.agreeOnTermsCheckBox;
      CheckBox agreeOnTermsCheckBox = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (agreeOnTermsCheckBox == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.termsContinueButton;
      Button termsContinueButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (termsContinueButton == null) {
        break missingId;
      }

      id = R.id.termsHeader;
      // Not cast here; the raw view found under this id is handed to TermsHeaderBinding.bind
      // below.
      View termsHeader = ViewBindings.findChildViewById(rootView, id);
      if (termsHeader == null) {
        break missingId;
      }
      // Built before the scroll view and web view are looked up, so anything
      // TermsHeaderBinding.bind throws surfaces ahead of a missing terms_scroll_view or
      // termsWebView.
      TermsHeaderBinding binding_termsHeader = TermsHeaderBinding.bind(termsHeader);

      id = R.id.terms_scroll_view;
      ScrollView termsScrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (termsScrollView == null) {
        break missingId;
      }

      id = R.id.termsWebView;
      DwWebView termsWebView = (DwWebView) ViewBindings.findChildViewById(rootView, id);
      if (termsWebView == null) {
        break missingId;
      }

      // The constructor receives binding_termsHeader, not the raw header view. The root cast here
      // throws ClassCastException if the root is not a RelativeLayout.
      return new FragmentTermsAndConditionsBinding((RelativeLayout) rootView, agreeOnTermsCheckBox,
          loading, termsContinueButton, binding_termsHeader, termsScrollView, termsWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
