package com.talvario.sdk.types;

/**
 * The user's label of a trip: how they travelled, and whether it was a business trip. The JSON of
 * /api/v1/drive_labels/.
 */
public class TripLabel {
    public String id;
    public UserTransportationMode userTransportationMode;
    public Boolean business;
    public String businessNote;
    public Integer version;

    public TripLabel() {
    }

    public TripLabel(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "TripLabel{id=" + id + ", mode=" + userTransportationMode + ", business=" + business + "}";
    }
}
