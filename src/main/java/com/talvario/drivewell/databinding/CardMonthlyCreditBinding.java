/*
 * Turns the card_monthly_credit layout into an object with typed view fields. An inflate call
 * builds the view tree and passes its root to bind. bind looks up seven child views by ID and
 * gives them, with the root, to the private constructor. It checks them in a fixed order and stops
 * at the first view it cannot find, so its exception names only that ID. The finished object holds
 * final references only, and each cast relies on the layout declaring the matching widget type.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.talvario.drivewell.R;
import com.talvario.drivewell.indicator.CirclePageIndicator;

/**
 * Only bind calls the private constructor, so each instance matches one root that passed every
 * lookup.
 */
public final class CardMonthlyCreditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout creditCardViewPagerGroup;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final TextView emptyMessageCredit;

  @NonNull
  public final ViewPager mileageCreditContent;

  @NonNull
  public final TextView monthlyCreditCardTitle;

  @NonNull
  public final LinearLayout noDataViewGroupCredit;

  @NonNull
  public final CirclePageIndicator pageIndicator;

  private CardMonthlyCreditBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout creditCardViewPagerGroup, @NonNull View dividerTop,
      @NonNull TextView emptyMessageCredit, @NonNull ViewPager mileageCreditContent,
      @NonNull TextView monthlyCreditCardTitle, @NonNull LinearLayout noDataViewGroupCredit,
      @NonNull CirclePageIndicator pageIndicator) {
    this.rootView = rootView;
    this.creditCardViewPagerGroup = creditCardViewPagerGroup;
    this.dividerTop = dividerTop;
    this.emptyMessageCredit = emptyMessageCredit;
    this.mileageCreditContent = mileageCreditContent;
    this.monthlyCreditCardTitle = monthlyCreditCardTitle;
    this.noDataViewGroupCredit = noDataViewGroupCredit;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardMonthlyCreditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no parent LayoutParams and nothing is attached; the
    // caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardMonthlyCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate(..., true) returns the parent rather than the
    // layout root, and bind needs the root; a parent passed here still supplies LayoutParams.
    View root = inflater.inflate(R.layout.card_monthly_credit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardMonthlyCreditBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. id always holds
    // the ID that was just tried, so after a break it names the missing view.
    missingId: {
      id = R.id.credit_card_view_pager_group;
      LinearLayout creditCardViewPagerGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.credit_card_view_pager_group);
      if (creditCardViewPagerGroup == null) {
        break missingId;
      }

      id = R.id.divider_top;
      View dividerTop = ViewBindings.findChildViewById(rootView, R.id.divider_top);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.empty_message_credit;
      TextView emptyMessageCredit = (TextView) ViewBindings.findChildViewById(rootView, R.id.empty_message_credit);
      if (emptyMessageCredit == null) {
        break missingId;
      }

      id = R.id.mileage_credit_content;
      ViewPager mileageCreditContent = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.mileage_credit_content);
      if (mileageCreditContent == null) {
        break missingId;
      }

      id = R.id.monthly_credit_card_title;
      TextView monthlyCreditCardTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.monthly_credit_card_title);
      if (monthlyCreditCardTitle == null) {
        break missingId;
      }

      id = R.id.no_data_view_group_credit;
      LinearLayout noDataViewGroupCredit = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.no_data_view_group_credit);
      if (noDataViewGroupCredit == null) {
        break missingId;
      }

      id = R.id.page_indicator;
      CirclePageIndicator pageIndicator = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, R.id.page_indicator);
      if (pageIndicator == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root must be a FrameLayout, or this cast
      // throws ClassCastException.
      return new CardMonthlyCreditBinding((FrameLayout) rootView, creditCardViewPagerGroup,
          dividerTop, emptyMessageCredit, mileageCreditContent, monthlyCreditCardTitle,
          noDataViewGroupCredit, pageIndicator);
    }
    // For example, if divider_top and page_indicator are both absent, the checks stop at
    // divider_top, so only its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
