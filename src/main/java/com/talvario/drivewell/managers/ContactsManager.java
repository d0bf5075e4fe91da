/*
 * Loads device contacts that have email addresses and/or phone numbers on a background thread, and
 * publishes the result. loadContacts starts a LoadContactsTask thread. The task queries the
 * contacts provider sorted by name and contact id, and groups consecutive rows of one contact into
 * a SimpleContact through addContact. The finished list is stored in mContacts under the manager's
 * lock, then posted on the bus and to the optional callback. onPause clears mContacts under the
 * same lock.
 */
package com.talvario.drivewell.managers;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.util.Patterns;

import com.talvario.drivewell.types.PhoneNumber;
import com.talvario.drivewell.types.SimpleContact;
import com.talvario.drivewell.types.SimpleContacts;
import com.talvario.sdk.AbstractManager;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.Callback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Deprecated
public class ContactsManager extends AbstractManager {
    private static final String TAG = "ContactsManager";

    /**
     * Latest loaded list. The worker thread writes it and onPause clears it, both while
     * synchronized on this manager.
     */
    SimpleContacts mContacts = null;

    final int MAX_CONTACTS = 5000;

    /**
     * Column set for the email-only and phone-only queries. Those tables already hold a single
     * data kind, so unlike projection below it has no MIMETYPE column.
     */
    static final String[] PROJECTION = new String[]{
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.DISPLAY_NAME,
            ContactsContract.Data.LOOKUP_KEY,
            ContactsContract.Data.DATA1,
            ContactsContract.CommonDataKinds.Email.DATA,
            ContactsContract.CommonDataKinds.Phone.TYPE,
            ContactsContract.Data.DATA7
    };

    int columnIndexRowId = -1;
    int columnIndexLookupKey = -1;
    int columnIndexName = -1;
    int mColumnEmailData = -1;

    /**
     * Column set for the combined Data query. It includes MIMETYPE because the selection filters
     * on it.
     */
    String[] projection = new String[]{
            ContactsContract.Data.MIMETYPE,
            ContactsContract.Data.CONTACT_ID,
            ContactsContract.Data.DISPLAY_NAME,

            ContactsContract.Data.DATA1,
            ContactsContract.CommonDataKinds.Phone.TYPE,
            ContactsContract.Data.DATA7,
            ContactsContract.Data.LOOKUP_KEY
    };

    public ContactsManager(Model model) {
        super(model);
    }

    /**
     * Flushes the values gathered for one contact. The contact is skipped if it has neither emails
     * nor phones, or if only one kind is required and that kind is missing. With both flags set, a
     * contact with either kind is kept. The lists are copied into new ArrayLists before being
     * cleared, because the caller reuses the same list objects for the next contact.
     */
    private void addContact(List<String> aEmails, List<PhoneNumber> aPhones, boolean ignoreWithoutEmail, boolean ignoreWithoutPhone,
                            String aName, String aLookup, String aAvatar, SimpleContacts aContacts) {
        if (aEmails.isEmpty() && aPhones.isEmpty()) {
            CLog.v(TAG, "skipping contact last Contact: no email or phone");
        } else if (ignoreWithoutEmail && !ignoreWithoutPhone && aEmails.isEmpty()) {
            CLog.v(TAG, "skipping contact last Contact: no email");
        } else if (ignoreWithoutPhone && !ignoreWithoutEmail && aPhones.isEmpty()) {
            CLog.v(TAG, "skipping contact last Contact: no phone");
        } else if (ignoreWithoutPhone && ignoreWithoutEmail && aPhones.isEmpty() && aEmails.isEmpty()) {
            CLog.v(TAG, "skipping contact last Contact: no phone or email");
        } else {
            CLog.v(TAG, "Adding contact: last Contact emails: " + aEmails.toString() + " phones: " + aPhones.toString());
            SimpleContact simpleContact = new SimpleContact(aName, aLookup, new ArrayList<String>(aEmails), new ArrayList<PhoneNumber>(aPhones), aAvatar);
            aContacts.add(simpleContact);
        }
        aEmails.clear();
        aPhones.clear();
    }

    /**
     * Same as the four-argument overload with no callback, so the result arrives only through the
     * bus.
     */
    public void loadContacts(boolean isEmailHidden, boolean isPhoneHidden, String ignore) {
        loadContacts(isEmailHidden, isPhoneHidden, ignore, null);
    }

    public class LoadContactsTask implements Runnable {
        final boolean isEmailEnabled;
        final boolean isPhoneEnabled;
        /**
         * Limits Data rows to email and phone MIME types; the two types are bound through
         * selectionArgs.
         */
        String selection = ContactsContract.Data.MIMETYPE + " in (?, ?)";
        String[] selectionArgs = new String[]{ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE};

        final String ignore;
        final Callback<SimpleContacts> callback;

        public LoadContactsTask(boolean isEmailEnabled, boolean isPhoneEnabled, String ignore, Callback<SimpleContacts> aCallback) {
            this.isEmailEnabled = isEmailEnabled;
            this.isPhoneEnabled = isPhoneEnabled;
            this.ignore = ignore;
            this.callback = aCallback;
        }

        @Override
        public void run() {
            CLog.v(TAG, "LoadContactsTask");

            final Uri uri = ContactsContract.Contacts.CONTENT_URI;
            ContentResolver contentResolver = getModel().getContext().getContentResolver();

            Cursor cursor = null;
            // Email-only reads the Email table, phone-only reads the Phone table, and both or
            // neither read Data filtered to both kinds. Every query sorts by display name and then
            // contact id, so a contact's rows arrive together, which the grouping loop requires.
            if (isEmailEnabled && !isPhoneEnabled) {
                cursor = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, PROJECTION,
                        "((" + ContactsContract.CommonDataKinds.Email.DISPLAY_NAME + " NOTNULL) AND ("
                                + ContactsContract.CommonDataKinds.Email.DISPLAY_NAME + " != '' ))", null, ContactsContract.Contacts.DISPLAY_NAME + ", " + ContactsContract.Data.CONTACT_ID);
            } else if (isPhoneEnabled && !isEmailEnabled) {
                cursor = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PROJECTION,
                        "((" + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " NOTNULL) AND ("
                                + ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " != '' ))", null, ContactsContract.Contacts.DISPLAY_NAME + ", " + ContactsContract.Data.CONTACT_ID);
            } else {
                cursor = contentResolver.query(ContactsContract.Data.CONTENT_URI, projection, selection, selectionArgs, ContactsContract.Contacts.DISPLAY_NAME + ", " + ContactsContract.Data.CONTACT_ID);
            }

            // addedEmails spans all contacts, so an address is kept only on the first contact in
            // sort order. Phones are deduplicated only within a contact, through lastPhoneNumbers.
            Set<String> addedEmails = new HashSet<>();
            SimpleContacts above_contacts = new SimpleContacts();
            if (cursor != null) {
                try {
                    // -1 marks that no row has been seen, so the first row does not flush an empty
                    // contact.
                    int lastContactId = -1;
                    String lastName = "";
                    String lastLookup = "";
                    String lastAvatar = "";
                    List<String> lastEmails = new ArrayList<String>();
                    List<PhoneNumber> lastPhones = new ArrayList<PhoneNumber>();
                    List<String> lastPhoneNumbers = new ArrayList<String>();

                    final int columnIndex = cursor.getColumnIndex(ContactsContract.Data.CONTACT_ID);
                    final int columnIndexName = cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME);
                    final int columnIndexData = cursor.getColumnIndex(ContactsContract.Data.DATA1);
                    cursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA);
                    final int columnIndexPhoneType = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE);
                    int columnIndexAvatar = cursor.getColumnIndex(ContactsContract.Data.DATA7);
                    columnIndexLookupKey = cursor.getColumnIndex(ContactsContract.Data.LOOKUP_KEY);
                    while (cursor.moveToNext()) {

                        int id = cursor.getInt(columnIndex);

                        String raw = cursor.getString(columnIndexData);
                        String avatar = cursor.getString(columnIndexAvatar);
                        boolean isEmail = false;
                        boolean isPhone = false;
                        // Rows are classified by matching the value against the email and phone
                        // patterns rather than by MIME type. A null value matches neither.
                        if (raw != null) {
                            isEmail = Patterns.EMAIL_ADDRESS.matcher(raw).matches();
                            isPhone = Patterns.PHONE.matcher(raw).matches();
                        }
                        int phoneType = cursor.getInt(columnIndexPhoneType);
                        String lookupKey = cursor.getString(columnIndexLookupKey);
                        String name = cursor.getString(columnIndexName);
                        // When the contact id changes, the previous contact is flushed using the
                        // name, lookup key and avatar saved from its last row. This happens before
                        // the current row overwrites them further down.
                        if (lastContactId != id && lastContactId != -1) {
                            addContact(lastEmails, lastPhones, isEmailEnabled, isPhoneEnabled, lastName, lastLookup, lastAvatar, above_contacts);
                            lastPhoneNumbers.clear();
                        }
                        // Values that are empty or made only of spaces are dropped, as is any
                        // value containing the ignore string. The email check comes first, so a
                        // value matching both patterns is stored as an email.
                        if (raw != null && (raw.replace(" ", "").length() != 0)) {
                            if (ignore == null || !raw.contains(ignore)) {
                                if (isEmail && !lastEmails.contains(raw)) {
                                    if (!addedEmails.contains(raw)) {
                                        lastEmails.add(raw);
                                        addedEmails.add(raw);
                                    }
                                } else if (isPhone && !lastPhoneNumbers.contains(raw)) {
                                    lastPhones.add(new PhoneNumber(raw, phoneType));
                                    lastPhoneNumbers.add(raw);
                                }
                            }
                        }
                        lastContactId = id;
                        lastLookup = lookupKey;
                        lastName = name;
                        lastAvatar = avatar;
                    }
                    // Flushes the final contact. For a cursor with no rows the lists are empty, so
                    // addContact only logs a skip.
                    addContact(lastEmails, lastPhones, isEmailEnabled, isPhoneEnabled, lastName, lastLookup, lastAvatar, above_contacts);
                } finally {
                    cursor.close();
                }
            }

            // A null cursor still produces an empty SimpleContacts, which is stored and published
            // like a normal result.
            synchronized (ContactsManager.this) {
                mContacts = above_contacts;
            }

            // Both the bus post and the callback run on this worker thread, not the caller's
            // thread.
            BusProvider.getInstance().post(above_contacts);

            if (this.callback != null) {
                this.callback.post(above_contacts);
            }
        }
    }

    /**
     * The first two arguments become the task's isEmailEnabled and isPhoneEnabled flags. Each call
     * starts its own thread, so overlapping loads each set mContacts, and the one that finishes
     * last wins.
     */
    public void loadContacts(boolean aIgnoreWithoutEmail, boolean aIgnoreWithoutPhone, String aIgnore, Callback<SimpleContacts> aCallback) {
        final LoadContactsTask lct = new LoadContactsTask(aIgnoreWithoutEmail, aIgnoreWithoutPhone, aIgnore, aCallback);
        Thread t = new Thread(lct);
        t.start();
        return;
    }

    @Override
    public void onPause() {
        // Only drops the stored list. A task still running sets it again when it finishes.
        synchronized (this) {
            mContacts = null;
        }
    }
}
