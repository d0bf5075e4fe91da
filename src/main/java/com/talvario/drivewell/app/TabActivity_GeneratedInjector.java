package com.talvario.drivewell.app;

/**
 * Hilt entry point that TabActivity's Hilt base casts its component to; the component class in
 * DwApplication_HiltComponents implements it.
 */
public interface TabActivity_GeneratedInjector {
    void injectTabActivity(TabActivity activity);
}
