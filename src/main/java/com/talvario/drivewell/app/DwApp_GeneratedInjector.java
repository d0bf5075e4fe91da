package com.talvario.drivewell.app;

/**
 * Hilt entry point that DwApp's Hilt base casts its component to; the component class in
 * DwApplication_HiltComponents implements it.
 */
public interface DwApp_GeneratedInjector {
    void injectDwApp(DwApp app);
}
