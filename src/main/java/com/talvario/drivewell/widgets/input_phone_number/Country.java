/*
 * Holds one country for the phone-number picker: its region code, display name and international
 * dialing code. Instances travel between activities as a Parcelable, so the private Parcel
 * constructor must read fields in the same order writeToParcel writes them.
 */
package com.talvario.drivewell.widgets.input_phone_number;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class Country implements Parcelable {

    /** ISO 3166 alpha-2 */
    String iso2;

    /**
     * Human-readable country name; the creators in this package fill it from
     * Locale.getDisplayCountry.
     */
    String name;

    /**
     * International dialing code without the "+", for example 1 for "US".
     */
    int countryCode;

    public Country(String iso2, String name, int countryCode) {
        this.iso2 = iso2;
        this.name = name;
        this.countryCode = countryCode;
    }

    /**
     * Reads iso2, name, then countryCode, which mirrors writeToParcel; changing one order without
     * the other corrupts the object.
     */
    private Country(Parcel in) {
        iso2 = in.readString();
        name = in.readString();
        countryCode = in.readInt();
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Country country = (Country) o;
        // Equality covers all three fields, and hashCode hashes the same three so equal countries
        // hash alike.
        return countryCode == country.countryCode &&
                Objects.equals(iso2, country.iso2) &&
                Objects.equals(name, country.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(iso2, name, countryCode);
    }

    @Override public void writeToParcel(Parcel out, int flags) {
        out.writeString(iso2);
        out.writeString(name);
        out.writeInt(countryCode);
    }

    public static final Creator<Country> CREATOR = new Creator<Country>() {
        public Country createFromParcel(Parcel in) {
            return new Country(in);
        }

        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
}
