package com.talvario.drivewell.features.familysharing.ui.profile;

/**
 * Hilt entry point that FSMemberStreaksFragment's Hilt base casts its component to; the component class in
 * DwApplication_HiltComponents implements it.
 */
public interface FSMemberStreaksFragment_GeneratedInjector {
    void injectFSMemberStreaksFragment(FSMemberStreaksFragment fragment);
}
