package com.talvario.drivewell.interfaces;

/**
 * Told when a field of the add-vehicle form changed, so the form can update its continue button.
 */
public interface AddVehicleTextChangedListener {
    void setContinueButtonEnabled();
}
