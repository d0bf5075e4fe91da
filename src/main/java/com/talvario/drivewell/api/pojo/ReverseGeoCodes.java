/*
 * Stores, per drive id, the locality, admin area and country code of both ends of the drive, plus
 * one combined text. Each end's lookup is tracked on its own status counter. The constructor
 * copies the text fields from whichever positions it is given. The status methods then either
 * raise an end's counter by one per failed try or pin it to GEO_STATUS_SUCCESS.
 */
package com.talvario.drivewell.api.pojo;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.talvario.sdk.types.DateTimePosition;

/**
 * The reverse geocoded places of a drive's start and end, stored in reverse_geo_codes_table. A
 * status counts the failed tries of one end, or is GEO_STATUS_SUCCESS once that end resolved.
 */
@Entity(tableName = "reverse_geo_codes_table")
public class ReverseGeoCodes {

    /**
     * Sits below the try counts, which start at 0 and only go up, so a success can't be read as a
     * number of tries.
     */
    public static final int GEO_STATUS_SUCCESS = -1;

    @PrimaryKey
    @NonNull
    public String id;

    @ColumnInfo(name = "start_geo_status", defaultValue = "0")
    public int startGeoStatus;

    @ColumnInfo(name = "start_geo_locality", defaultValue = "NULL")
    public String startGeoLocality;

    @ColumnInfo(name = "start_geo_admin_area", defaultValue = "NULL")
    public String startGeoAdminArea;

    @ColumnInfo(name = "start_geo_country_code", defaultValue = "NULL")
    public String startGeoCountryCode;

    @ColumnInfo(name = "end_geo_status", defaultValue = "0")
    public int endGeoStatus;

    @ColumnInfo(name = "end_geo_locality", defaultValue = "NULL")
    public String endGeoLocality;

    @ColumnInfo(name = "end_geo_admin_area", defaultValue = "NULL")
    public String endGeoAdminArea;

    @ColumnInfo(name = "end_geo_country_code", defaultValue = "NULL")
    public String endGeoCountryCode;

    @ColumnInfo(name = "reverse_geo_coded_text", defaultValue = "NULL")
    public String reverseGeoCodedText;

    /**
     * Leaves both statuses at 0 and every text field null, so both ends read as not yet tried.
     */
    public ReverseGeoCodes() {
    }

    /**
     * A null start or end leaves that end's three text fields null while its status stays 0, so
     * that end still reads as unresolved.
     */
    public ReverseGeoCodes(@NonNull String id, DateTimePosition start, DateTimePosition end) {
        this.id = id;
        if (start != null) {
            startGeoLocality = start.getLocality();
            startGeoAdminArea = start.getAdminArea();
            startGeoCountryCode = start.getCountryCode();
        }
        if (end != null) {
            endGeoLocality = end.getLocality();
            endGeoAdminArea = end.getAdminArea();
            endGeoCountryCode = end.getCountryCode();
        }
    }

    public void setStartGeoStatusSuccess() {
        startGeoStatus = GEO_STATUS_SUCCESS;
    }

    public void updateStartGeoStatusTries() {
        // Counts one more failed try; after three failures the status reads 3.
        startGeoStatus++;
    }

    public void setEndGeoStatusSuccess() {
        endGeoStatus = GEO_STATUS_SUCCESS;
    }

    public void updateEndGeoStatusTried() {
        // The end-side counterpart of updateStartGeoStatusTries, counting failed tries for the
        // drive's end on its own counter.
        endGeoStatus++;
    }

    public void setReverseGeoCodedText(String reverseGeoCodedText) {
        this.reverseGeoCodedText = reverseGeoCodedText;
    }

    @Override
    public String toString() {
        return "ReverseGeoCodes [id=" + id + ", start=" + startGeoLocality + "/" + startGeoStatus
                + ", end=" + endGeoLocality + "/" + endGeoStatus + ", text=" + reverseGeoCodedText + "]";
    }
}
