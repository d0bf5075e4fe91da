package com.talvario.drivewell.features.familysharing.ui.profile;

/**
 * Hilt entry point that FSMemberTripsFragment's Hilt base casts its component to; the component class in
 * DwApplication_HiltComponents implements it.
 */
public interface FSMemberTripsFragment_GeneratedInjector {
    void injectFSMemberTripsFragment(FSMemberTripsFragment fragment);
}
