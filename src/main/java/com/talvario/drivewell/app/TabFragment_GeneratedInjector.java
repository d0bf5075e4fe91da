package com.talvario.drivewell.app;

/**
 * Hilt entry point that TabFragment's Hilt base casts its component to; the component class in
 * DwApplication_HiltComponents implements it.
 */
public interface TabFragment_GeneratedInjector {
    void injectTabFragment(TabFragment fragment);
}
