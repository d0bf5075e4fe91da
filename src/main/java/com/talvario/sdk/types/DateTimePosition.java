package com.talvario.sdk.types;

import java.util.Date;

/**
 * Where and when a trip started or ended, with the place names of its reverse geocode.
 */
public class DateTimePosition {
    public Date ts;
    public float lat;
    public float lon;
    public String adminArea;
    public String locality;
    public String countryCode;

    public DateTimePosition() {
    }

    public DateTimePosition(Date ts, float lat, float lon) {
        this.ts = ts;
        this.lat = lat;
        this.lon = lon;
    }

    public String getAdminArea() {
        return adminArea;
    }

    public String getLocality() {
        return locality;
    }

    public String getCountryCode() {
        return countryCode;
    }

    @Override
    public String toString() {
        return "DateTimePosition{ts=" + ts + ", lat=" + lat + ", lon=" + lon + "}";
    }
}
