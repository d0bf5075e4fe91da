package com.talvario.drivewell.features.familysharing.ui.join;

/**
 * Hilt entry point that FamilyJoinByCodeFragment's Hilt base casts its component to; the component class in
 * DwApplication_HiltComponents implements it.
 */
public interface FamilyJoinByCodeFragment_GeneratedInjector {
    void injectFamilyJoinByCodeFragment(FamilyJoinByCodeFragment fragment);
}
