/*
 * Value object with two final fields, a hard brake timestamp and an identifier. Equality, hashing
 * and the text form all use both fields, and either field may be null.
 */
package com.talvario.sdk.hardbrake;

import java.util.Date;
import java.util.Objects;

/**
 * Represents a hard brake event.
 */
public class HardBrakeEvent {
    /**
     * The hard brake event timestamp.
     */
    public final Date ts;

    /**
     * An identifier of the hard brake event.
     */
    public final String identifier;

    public HardBrakeEvent(Date ts, String identifier) {
        this.ts = ts;
        this.identifier = identifier;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HardBrakeEvent that = (HardBrakeEvent) o;
        // Objects.equals treats two nulls as equal, so two events built with null ts and null
        // identifier compare equal and hash alike.
        return Objects.equals(ts, that.ts) && Objects.equals(identifier, that.identifier);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ts, identifier);
    }

    @Override
    public String toString() {
        return "HardBrakeEvent [ts=" + ts + ", identifier=" + identifier + "]";
    }
}
