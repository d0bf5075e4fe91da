package com.talvario.drivewell.app;

/**
 * Hilt entry point that DwApplication's Hilt base casts its component to; the component class in
 * DwApplication_HiltComponents implements it.
 */
public interface DwApplication_GeneratedInjector {
    void injectDwApplication(DwApplication dwApplication);
}
