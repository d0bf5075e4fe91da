/*
 * Holds one contact's name, lookup key, emails, phone numbers and home city, with identity based
 * on the first email alone. equals and hashCode agree on that key, so sets and maps treat contacts
 * sharing a first email as duplicates.
 */
package com.talvario.drivewell.types;

import java.util.List;

// A single entry in the address book, including as many fields as we care to populate.
@Deprecated
public class SimpleContact {
    public final String displayName;
    public final String lookupKey;

    public final List<String> emails;
    public final List<PhoneNumber> phones;
    public final String homeCity;

    public SimpleContact(String displayName, String lookupKey, List<String> emails, List<PhoneNumber> phones) {
        this.displayName = displayName;
        this.lookupKey = lookupKey;
        this.emails = emails;
        this.phones = phones;
        // homeCity is never null: this constructor, and a null argument to the other, both store
        // an empty string.
        this.homeCity = "";
    }

    public SimpleContact(String displayName, String lookupKey, List<String> emails, List<PhoneNumber> phones, String homeCity) {
        this.displayName = displayName;
        this.lookupKey = lookupKey;
        this.emails = emails;
        this.phones = phones;
        this.homeCity = homeCity==null?"":homeCity;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }

        SimpleContact other = (SimpleContact) o;
        // Returns false when either email list is empty, even when comparing a contact with no
        // email to itself; otherwise only the first emails are compared.
        if (other.emails.size() < 1 || this.emails.size() < 1 || !other.emails.get(0).equals(this.emails.get(0))) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // An empty list gives 0, otherwise the first email's hash, so equal contacts hash alike.
        if (emails.isEmpty()) {
            return 0;
        }
        String email = emails.get(0);
        return email.hashCode();
    }

    @Override
    public String toString() {
        String contactlist = "";
        if (emails != null && emails.size() != 0) {
            for (String mail : emails) {
                contactlist += " " + mail;
            }
        }
        if (phones != null && phones.size() != 0) {
            for (PhoneNumber phn : phones) {
                contactlist += " " + phn.number;
            }
        }
        // Example: name Ann, email a@x, phone 555 and key k give [Ann: a@x 555 : k].
        contactlist = "[" + displayName + ":" + contactlist+" : "+lookupKey+"]";
        return contactlist;
    }
}
