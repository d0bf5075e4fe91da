/*
 * Click listener holding three untyped references whose meaning depends on mode. On click it casts
 * them and forwards them with the clicked view either to
 * RequestAllLocationPermissionsFragment.onEducationalYesClick or to
 * DiscountCategoryAdapter.onInfoIconClick.
 */
package com.talvario.drivewell.app;

import android.app.Dialog;
import android.view.View;

import com.talvario.drivewell.features.discount.data.model.DiscountConfig;
import com.talvario.drivewell.features.discount.ui.details.DiscountCategoryAdapter;
import com.talvario.sdk.types.AppAnalyticsScreen;

public final class CategoryClickHandler implements View.OnClickListener {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments are stored in the order given, and the caller must pair them with the mode. The
     * casts happen only at click time, so a wrong pairing throws ClassCastException on the click
     * and not here.
     */
    public CategoryClickHandler(Object first, Object second, Object third, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0:
                RequestAllLocationPermissionsFragment.onEducationalYesClick((RequestAllLocationPermissionsFragment) first, (AppAnalyticsScreen) second, (Dialog) third, view);
                return;
            default:
                DiscountConfig.DiscountRiskCategoryConfig discountRiskCategoryConfig = (DiscountConfig.DiscountRiskCategoryConfig) first;
                DiscountCategoryAdapter.onInfoIconClick(discountRiskCategoryConfig, (DiscountCategoryAdapter.CategoryViewHolder) second, (DiscountCategoryAdapter) third, view);
                return;
        }
    }
}
