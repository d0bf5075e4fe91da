package com.talvario.drivewell.features.familysharing.ui.details;

/**
 * Hilt entry point that FamilySharingDetailsFragment's Hilt base casts its component to; the component class in
 * DwApplication_HiltComponents implements it.
 */
public interface FamilySharingDetailsFragment_GeneratedInjector {
    void injectFamilySharingDetailsFragment(FamilySharingDetailsFragment fragment);
}
