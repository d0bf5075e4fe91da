package com.talvario.drivewell.features.familysharing.ui.create;

/**
 * Hilt entry point that FamilyDecisionFragment's Hilt base casts its component to; the component class in
 * DwApplication_HiltComponents implements it.
 */
public interface FamilyDecisionFragment_GeneratedInjector {
    void injectFamilyDecisionFragment(FamilyDecisionFragment fragment);
}
