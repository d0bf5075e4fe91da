/*
 * Holder for two Hilt modules of TrendsViewModel: BindsModule maps the view model to the ViewModel
 * type, and KeyModule supplies its fully qualified class name as the key string.
 */
package com.talvario.drivewell.features.trends.domain;

import androidx.lifecycle.ViewModel;

public final class TrendsViewModel_HiltModules {
    private TrendsViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(TrendsViewModel trendsViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.talvario.drivewell.features.trends.domain.TrendsViewModel";
        }
    }
}
