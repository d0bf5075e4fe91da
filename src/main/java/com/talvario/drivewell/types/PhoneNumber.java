package com.talvario.drivewell.types;

/**
 * A contact's phone number as stored, with its ContactsContract phone type.
 */
public class PhoneNumber {
    public final String number;
    public final int type;

    public PhoneNumber(String number, int type) {
        this.number = number;
        this.type = type;
    }

    @Override
    public String toString() {
        return "PhoneNumber [number=" + number + ", type=" + type + "]";
    }
}
