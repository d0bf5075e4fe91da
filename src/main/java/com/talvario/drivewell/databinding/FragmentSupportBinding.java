/*
 * Binds the fragment_support layout, whose root is a ScrollView, to twelve typed child views:
 * three LinearLayout rows, an email Button, a TextView with id faqButton, a description TextView
 * and six ImageViews. The two inflate overloads inflate fragment_support and hand the root to
 * bind, and bind can also be called on a view inflated elsewhere. bind looks the twelve ids up in
 * a fixed order and stops at the first one that is absent, so the exception names only that id. A
 * view of the wrong widget type fails on its cast instead.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class FragmentSupportBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView contactUsDescription;

  /**
   * Typed as LinearLayout, not Button, and the same holds for rateAppButton and termsButton. The
   * cast in bind fails if the layout ever declares a different widget under this id.
   */
  @NonNull
  public final LinearLayout contestInfoButton;

  @NonNull
  public final Button emailUsButton;

  /**
   * A TextView, unlike emailUsButton, which is a real Button. bind casts each id to exactly the
   * type declared here.
   */
  @NonNull
  public final TextView faqButton;

  @NonNull
  public final ImageView faqNavigateArrow;

  @NonNull
  public final ImageView infoNavigateArrow;

  @NonNull
  public final ImageView poweredByLogo;

  @NonNull
  public final LinearLayout rateAppButton;

  @NonNull
  public final ImageView rateAppNavigateArrow;

  @NonNull
  public final ImageView supportAppLogo;

  @NonNull
  public final LinearLayout termsButton;

  @NonNull
  public final ImageView termsNavigateArrow;

  /**
   * Private, so instances come only from bind, which sets every field only after all of its
   * lookups succeed.
   */
  private FragmentSupportBinding(@NonNull ScrollView rootView,
      @NonNull TextView contactUsDescription, @NonNull LinearLayout contestInfoButton,
      @NonNull Button emailUsButton, @NonNull TextView faqButton,
      @NonNull ImageView faqNavigateArrow, @NonNull ImageView infoNavigateArrow,
      @NonNull ImageView poweredByLogo, @NonNull LinearLayout rateAppButton,
      @NonNull ImageView rateAppNavigateArrow, @NonNull ImageView supportAppLogo,
      @NonNull LinearLayout termsButton, @NonNull ImageView termsNavigateArrow) {
    this.rootView = rootView;
    this.contactUsDescription = contactUsDescription;
    this.contestInfoButton = contestInfoButton;
    this.emailUsButton = emailUsButton;
    this.faqButton = faqButton;
    this.faqNavigateArrow = faqNavigateArrow;
    this.infoNavigateArrow = infoNavigateArrow;
    this.poweredByLogo = poweredByLogo;
    this.rateAppButton = rateAppButton;
    this.rateAppNavigateArrow = rateAppNavigateArrow;
    this.supportAppLogo = supportAppLogo;
    this.termsButton = termsButton;
    this.termsNavigateArrow = termsNavigateArrow;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only to get layout params, then attaches by hand, so bind always
    // receives the layout root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSupportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a failure can name the missing one.
    int id;
    missingId: {
      // Ids mix camelCase and snake_case, as in faq_navigate_arrow and rateApp_navigate_arrow.
      // Each constant must match the layout id exactly, or the lookup returns null and bind
      // throws.
      id = R.id.contactUsDescription;
      TextView contactUsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactUsDescription == null) {
        break missingId;
      }

      id = R.id.contestInfoButton;
      LinearLayout contestInfoButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contestInfoButton == null) {
        break missingId;
      }

      id = R.id.emailUsButton;
      Button emailUsButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (emailUsButton == null) {
        break missingId;
      }

      id = R.id.faqButton;
      TextView faqButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (faqButton == null) {
        break missingId;
      }

      id = R.id.faq_navigate_arrow;
      ImageView faqNavigateArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (faqNavigateArrow == null) {
        break missingId;
      }

      id = R.id.info_navigate_arrow;
      ImageView infoNavigateArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoNavigateArrow == null) {
        break missingId;
      }

      id = R.id.poweredByLogo;
      ImageView poweredByLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (poweredByLogo == null) {
        break missingId;
      }

      id = R.id.rateAppButton;
      LinearLayout rateAppButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rateAppButton == null) {
        break missingId;
      }

      id = R.id.rateApp_navigate_arrow;
      ImageView rateAppNavigateArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rateAppNavigateArrow == null) {
        break missingId;
      }

      id = R.id.supportAppLogo;
      ImageView supportAppLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (supportAppLogo == null) {
        break missingId;
      }

      id = R.id.termsButton;
      LinearLayout termsButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (termsButton == null) {
        break missingId;
      }

      id = R.id.terms_navigate_arrow;
      ImageView termsNavigateArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (termsNavigateArrow == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root cast throws ClassCastException if
      // the layout's root is not a ScrollView.
      return new FragmentSupportBinding((ScrollView) rootView, contactUsDescription,
          contestInfoButton, emailUsButton, faqButton, faqNavigateArrow, infoNavigateArrow,
          poweredByLogo, rateAppButton, rateAppNavigateArrow, supportAppLogo, termsButton,
          termsNavigateArrow);
    }
    // Reached only through a break, with id still holding the lookup that failed. For example, if
    // poweredByLogo is absent, the first six lookups succeed and the message names that seventh
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
