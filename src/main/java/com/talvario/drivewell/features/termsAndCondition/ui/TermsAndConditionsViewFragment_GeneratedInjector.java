package com.talvario.drivewell.features.termsAndCondition.ui;

/**
 * Hilt entry point that TermsAndConditionsViewFragment's Hilt base casts its component to; the component class in
 * DwApplication_HiltComponents implements it.
 */
public interface TermsAndConditionsViewFragment_GeneratedInjector {
    void injectTermsAndConditionsViewFragment(TermsAndConditionsViewFragment fragment);
}
