/*
 * Holds two Hilt module shapes for AboutDiscountViewModel. One binds the view model as a
 * ViewModel, and the other returns its fully qualified class name as a string key.
 */
package com.talvario.drivewell.features.discount.ui.details;

import androidx.lifecycle.ViewModel;

public final class AboutDiscountViewModel_HiltModules {
    private AboutDiscountViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(AboutDiscountViewModel aboutDiscountViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.talvario.drivewell.features.discount.ui.details.AboutDiscountViewModel";
        }
    }
}
