package com.talvario.drivewell.features.discount.ui.details;

/**
 * Hilt entry point that AboutDiscountFragment's Hilt base casts its component to; the component class in
 * DwApplication_HiltComponents implements it.
 */
public interface AboutDiscountFragment_GeneratedInjector {
    void injectAboutDiscountFragment(AboutDiscountFragment fragment);
}
