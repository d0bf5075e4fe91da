/*
 * Groups two Hilt module shapes for DiscountCardViewModel. One binds it as a ViewModel, and the
 * other returns its fully qualified class name as a string key.
 */
package com.talvario.drivewell.features.discount.ui.dashboard;

import androidx.lifecycle.ViewModel;

public final class DiscountCardViewModel_HiltModules {
    private DiscountCardViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(DiscountCardViewModel discountCardViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.talvario.drivewell.features.discount.ui.dashboard.DiscountCardViewModel";
        }
    }
}
