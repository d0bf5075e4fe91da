package com.talvario.drivewell.features.streaks.ui.details;

/**
 * Hilt entry point that StreaksFragment's Hilt base casts its component to; the component class in
 * DwApplication_HiltComponents implements it.
 */
public interface StreaksFragment_GeneratedInjector {
    void injectStreaksFragment(StreaksFragment fragment);
}
