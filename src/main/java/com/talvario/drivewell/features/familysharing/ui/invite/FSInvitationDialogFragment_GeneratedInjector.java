package com.talvario.drivewell.features.familysharing.ui.invite;

/**
 * Hilt entry point that FSInvitationDialogFragment's Hilt base casts its component to; the component class in
 * DwApplication_HiltComponents implements it.
 */
public interface FSInvitationDialogFragment_GeneratedInjector {
    void injectFSInvitationDialogFragment(FSInvitationDialogFragment fragment);
}
