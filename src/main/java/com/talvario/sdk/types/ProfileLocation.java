package com.talvario.sdk.types;

/**
 * Body of /mobile/v3/update_profile with the user's first known location.
 */
public class ProfileLocation extends ProfileRequest {
    public final float lat;
    public final float lon;

    public ProfileLocation(float lat, float lon) {
        this.lat = lat;
        this.lon = lon;
    }

    /** On the globe, and not the 0,0 of a missing fix. */
    public boolean isSane() {
        return lat >= -90f && lat <= 90f && lon >= -180f && lon <= 180f && !(lat == 0f && lon == 0f);
    }

    @Override
    public String toString() {
        return "ProfileLocation{" + lat + "," + lon + "}";
    }
}
