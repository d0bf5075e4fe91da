package com.talvario.drivewell.app;

/**
 * Hilt entry point that MoreFragment's Hilt base casts its component to; the component class in
 * DwApplication_HiltComponents implements it.
 */
public interface MoreFragment_GeneratedInjector {
    void injectMoreFragment(MoreFragment fragment);
}
