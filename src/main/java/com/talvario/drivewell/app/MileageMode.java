package com.talvario.drivewell.app;

/** The mileage plan modes a server's mileage config names in its "mileage_mode" field. */
public enum MileageMode {
    CREDIT("credit"),
    VERIFICATION("verification");

    private final String mileageModeValue;

    MileageMode(String mileageModeValue) {
        this.mileageModeValue = mileageModeValue;
    }

    public String getMileageModeValue() {
        return mileageModeValue;
    }
}
