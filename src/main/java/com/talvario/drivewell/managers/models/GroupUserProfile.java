/*
 * Builds a group member's profile from a list of named ProfileField values and pulls the known
 * names into typed fields. It keeps the full list for getFieldId lookups. Equality and hashing use
 * only shortUserId, so two profiles for the same user match whatever their other fields hold.
 */
package com.talvario.drivewell.managers.models;

import com.talvario.drivewell.types.groups.ProfileField;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class GroupUserProfile {
    private String username;
    private String email;
    private String mobile;
    public long shortUserId;
    private String firstName;
    private String lastName;
    private List<ProfileField> profileFields;
    private Date registrationDate;

    /**
     * Leaves every field null, including profileFields, so getFieldId needs the list constructor.
     */
    public GroupUserProfile() {
    }

    private boolean hasRegistered() {
        return this.registrationDate != null;
    }

    /**
     * True only when the mobile number is non-empty and a registration date was parsed.
     */
    public boolean alreadyConnected() {
        return hasPhoneNumber() && hasRegistered();
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only the id; instanceof also lets subclasses compare equal.
        return obj instanceof GroupUserProfile && ((GroupUserProfile) obj).shortUserId == this.shortUserId;
    }

    public String firstName() {
        // Returns "" in place of null so callers can use the result directly.
        return firstName != null ? firstName : "";
    }

    public String fullName() {
        return firstName + " " + lastName;
    }

    public Long getFieldId(String fieldName) {
        // Matches names without regard to case and returns the id of the first match, or null when
        // no field has that name.
        for (ProfileField profileField : this.profileFields) {
            if (profileField.fieldName.equalsIgnoreCase(fieldName)) {
                return profileField.id;
            }
        }
        return null;
    }

    public List<ProfileField> getProfileFields() {
        return profileFields;
    }

    public boolean hasPhoneNumber() {
        return this.mobile != null && !this.mobile.isEmpty();
    }

    public boolean hasValidFullname() {
        // Only checks for null, so empty names still pass; the single & evaluates both sides.
        return (firstName != null & lastName != null);
    }

    @Override
    public int hashCode() {
        // The cast keeps the low 32 bits of the id. Equal ids always give equal hashes, which
        // keeps this consistent with equals.
        return (int) shortUserId;
    }

    public String phoneNumber() {
        return mobile;
    }

    public void setPhoneNumber(String mobile) {
        this.mobile = mobile;
    }

    public long shortUserId() {
        return shortUserId;
    }

    public GroupUserProfile(List<ProfileField> profileFields, long userId) {
        this.shortUserId = userId;
        this.profileFields = profileFields;
        // Names are compared without regard to case, so "EMAIL" and "email" both fill email.
        // Unknown names are skipped but stay in profileFields. If a name repeats, the last value
        // wins.
        for (ProfileField profileField : profileFields) {
            if (profileField.fieldName.equalsIgnoreCase("username")) {
                this.username = profileField.fieldValue;
            } else if (profileField.fieldName.equalsIgnoreCase("email")) {
                this.email = profileField.fieldValue;
            } else if (profileField.fieldName.equalsIgnoreCase("mobile")) {
                this.mobile = profileField.fieldValue;
            } else if (profileField.fieldName.equalsIgnoreCase("first_name")) {
                this.firstName = profileField.fieldValue;
            } else if (profileField.fieldName.equalsIgnoreCase("last_name")) {
                this.lastName = profileField.fieldValue;
            } else if (profileField.fieldName.equalsIgnoreCase("registration_date")) {
                // The pattern expects date, time and milliseconds in this form, for example
                // "yyyy-MM-dd HH:mm:ss.SSS". Locale.ENGLISH keeps the parse independent of the
                // device language.
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.ENGLISH);
                try {
                    // If parsing fails, registrationDate keeps its previous value, so a bad date
                    // leaves hasRegistered false.
                    registrationDate = format.parse(profileField.fieldValue);
                } catch (ParseException e) {
                }
            }
        }
    }
}
