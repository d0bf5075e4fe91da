/*
 * Keeps contacts in insertion order in one list created by the constructor; add, addAll, get and
 * size pass straight through to it, so get throws for an index outside 0 to size-1.
 */
package com.talvario.drivewell.types;

import java.util.ArrayList;
import java.util.List;

// It doesn't make any attempt to filter out duplicates or contacts without an email (or phone number).
@Deprecated
public class SimpleContacts {
    public final List<SimpleContact> contactList;

    public SimpleContacts() {
        contactList = new ArrayList<SimpleContact>();
    }

    public void add(SimpleContact contact) {
        contactList.add(contact);
    }

    public void addAll(List<SimpleContact> list) {
        contactList.addAll(list);
    }

    public SimpleContact get(int i) {
        return contactList.get(i);
    }

    public int size() {
        return contactList.size();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        if (contactList != null) {
            int i = 0;
            for (SimpleContact contact : contactList) {
                // Each entry is prefixed by its zero-based index. Example: one contact gives
                // Contacts=[[0:[Ann: a@x : k]]].
                sb.append("[" + i + ":").append(contact.toString()).append("]");
                i++;
            }
        }
        return new StringBuilder().append("Contacts=[").append(sb.toString()).append("]").toString();
    }
}
