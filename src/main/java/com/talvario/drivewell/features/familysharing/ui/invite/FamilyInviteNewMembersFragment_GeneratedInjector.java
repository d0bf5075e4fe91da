package com.talvario.drivewell.features.familysharing.ui.invite;

/**
 * Hilt entry point that FamilyInviteNewMembersFragment's Hilt base casts its component to; the component class in
 * DwApplication_HiltComponents implements it.
 */
public interface FamilyInviteNewMembersFragment_GeneratedInjector {
    void injectFamilyInviteNewMembersFragment(FamilyInviteNewMembersFragment fragment);
}
