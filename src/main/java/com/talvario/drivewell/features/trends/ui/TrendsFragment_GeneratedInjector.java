package com.talvario.drivewell.features.trends.ui;

/**
 * Hilt entry point that TrendsFragment's Hilt base casts its component to; the component class in
 * DwApplication_HiltComponents implements it.
 */
public interface TrendsFragment_GeneratedInjector {
    void injectTrendsFragment(TrendsFragment fragment);
}
