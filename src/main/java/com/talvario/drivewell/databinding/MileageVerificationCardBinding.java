/*
 * Binds the mileage_verification_card layout, a FrameLayout root holding seven required children,
 * among them a ViewPager, a CirclePageIndicator and two LinearLayout groups. Instances come only
 * from bind, reached directly or through inflate. bind checks the seven ids in a fixed nested
 * order and throws on the first one it cannot find, so every field of a returned object is
 * non-null. The object only stores references and keeps no static state.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talvario.drivewell.R;
import com.talvario.drivewell.indicator.CirclePageIndicator;

public final class MileageVerificationCardBinding {
    /**
     * Typed as plain View because bind does no cast for divider_top, so a view of any class with
     * that id is accepted.
     */
    public final View dividerTop;
    public final TextView emptyMessageCredit;
    public final CirclePageIndicator mileagePageIndicator;
    public final TextView mileageVerificationCardTitle;
    public final ViewPager mileageVerificationContent;
    public final LinearLayout noDataViewGroupVerification;
    private final FrameLayout rootView;
    public final LinearLayout verificationCardViewPagerGroup;

    private MileageVerificationCardBinding(FrameLayout rootView, View dividerTop, TextView emptyMessageCredit, CirclePageIndicator mileagePageIndicator, TextView mileageVerificationCardTitle, ViewPager mileageVerificationContent, LinearLayout noDataViewGroupVerification, LinearLayout verificationCardViewPagerGroup) {
        this.rootView = rootView;
        this.dividerTop = dividerTop;
        this.emptyMessageCredit = emptyMessageCredit;
        this.mileagePageIndicator = mileagePageIndicator;
        this.mileageVerificationCardTitle = mileageVerificationCardTitle;
        this.mileageVerificationContent = mileageVerificationContent;
        this.noDataViewGroupVerification = noDataViewGroupVerification;
        this.verificationCardViewPagerGroup = verificationCardViewPagerGroup;
    }

    public static MileageVerificationCardBinding bind(View view) {
        // Seven lookups run, each preceded by setting missingId. If the first four succeed and the
        // ViewPager is absent, missingId is mileage_verification_content when the throw runs, and
        // nothing later in the chain is looked up.
        int missingId = R.id.divider_top;
        View divider = ViewBindings.findChildViewById(view, R.id.divider_top);
        if (divider != null) {
            missingId = R.id.empty_message_credit;
            TextView emptyMessageView = (TextView) ViewBindings.findChildViewById(view, R.id.empty_message_credit);
            if (emptyMessageView != null) {
                missingId = R.id.mileage_page_indicator;
                // Each cast to a specific class throws ClassCastException if the view found under
                // that id has another type, instead of reporting it as missing.
                CirclePageIndicator circlePageIndicator = (CirclePageIndicator) ViewBindings.findChildViewById(view, R.id.mileage_page_indicator);
                if (circlePageIndicator != null) {
                    missingId = R.id.mileage_verification_card_title;
                    TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.mileage_verification_card_title);
                    if (titleView != null) {
                        missingId = R.id.mileage_verification_content;
                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, R.id.mileage_verification_content);
                        if (viewPager != null) {
                            missingId = R.id.no_data_view_group_verification;
                            LinearLayout noDataGroup = (LinearLayout) ViewBindings.findChildViewById(view, R.id.no_data_view_group_verification);
                            if (noDataGroup != null) {
                                missingId = R.id.verification_card_view_pager_group;
                                LinearLayout pagerGroup = (LinearLayout) ViewBindings.findChildViewById(view, R.id.verification_card_view_pager_group);
                                if (pagerGroup != null) {
                                    // Reached only when all seven lookups returned non-null. The
                                    // root itself is cast to FrameLayout here, so a different root
                                    // type fails at this point.
                                    return new MileageVerificationCardBinding((FrameLayout) view, divider, emptyMessageView, circlePageIndicator, titleView, viewPager, noDataGroup, pagerGroup);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static MileageVerificationCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToParent is false, because addView is called on it
     * otherwise.
     */
    public static MileageVerificationCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflated = layoutInflater.inflate(R.layout.mileage_verification_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflated);
        }
        return bind(inflated);
    }

    /**
     * Returns the stored root widened to View; getRoot_2 returns the same object as a FrameLayout.
     */
    public View getRoot() {
        return getRoot_2();
    }

    public FrameLayout getRoot_2() {
        return this.rootView;
    }
}
