/*
 * Holder for two Hilt modules of StreaksViewModel: BindsModule maps the view model to the
 * ViewModel type, and KeyModule supplies its fully qualified class name as the key string.
 */
package com.talvario.drivewell.features.streaks.ui.details;

import androidx.lifecycle.ViewModel;

public final class StreaksViewModel_HiltModules {
    private StreaksViewModel_HiltModules() {
    }

    public static abstract class BindsModule {
        private BindsModule() {
        }

        public abstract ViewModel binds(StreaksViewModel streaksViewModel);
    }

    public static final class KeyModule {
        private KeyModule() {
        }

        public static String provide() {
            return "com.talvario.drivewell.features.streaks.ui.details.StreaksViewModel";
        }
    }
}
