package com.talvario.drivewell.features.familysharing.ui.profile;

/**
 * Hilt entry point that FSMemberTrendsFragment's Hilt base casts its component to; the component class in
 * DwApplication_HiltComponents implements it.
 */
public interface FSMemberTrendsFragment_GeneratedInjector {
    void injectFSMemberTrendsFragment(FSMemberTrendsFragment fragment);
}
