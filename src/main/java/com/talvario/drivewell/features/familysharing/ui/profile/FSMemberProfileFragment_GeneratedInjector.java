package com.talvario.drivewell.features.familysharing.ui.profile;

/**
 * Hilt entry point that FSMemberProfileFragment's Hilt base casts its component to; the component class in
 * DwApplication_HiltComponents implements it.
 */
public interface FSMemberProfileFragment_GeneratedInjector {
    void injectFSMemberProfileFragment(FSMemberProfileFragment fragment);
}
