/*
 * Persists one Gson JSON record per tag in a private SharedPreferences file, under "tag_" plus the
 * upper-cased MAC, and one extra key naming the tag last reported as connected. Each public method
 * is synchronized and follows load, modify, save. Because load builds a default record for an
 * unknown MAC, any write creates a record, and reads return defaults unless the method first
 * checks that the key exists. Writes use apply(), so later reads in the process see them at once
 * while the disk write happens in the background.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.internal.types.LogChunkDesc;
import com.talvario.sdk.internal.types.TagConnectionRequest;
import com.talvario.sdk.internal.types.TagConnectionResponse;
import com.talvario.sdk.internal.types.TagSessionKey;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.types.TagSummary;
import com.talvario.sdk.util.GsonHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * What the phone keeps of each tag it met: its summary, maker, session keys and the pending
 * connection report with the server's last answer. One JSON record per tag.
 */
public class TagDb {
    private static final String PREFS = "com.talvario.sdk.TAGS";
    private static final String KEY_PREFIX = "tag_";
    private static final String KEY_CONNECTED = "connected_tag";
    private static TagDb instance;

    private final SharedPreferences prefs;

    /** Everything stored of one tag. */
    static class Record {
        TagSummary summary;
        /**
         * -1 means no maker stored yet; getCompanyId reports that as 0 for a known tag.
         */
        short companyId = -1;
        List<TagSessionKey> sessionKeys = new ArrayList<>();
        TagConnectionRequest serverRequest;
        TagConnectionResponse serverResponse;
    }

    /**
     * Takes the SharedPreferences directly, so a caller can bypass the singleton and supply its
     * own.
     */
    TagDb(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static synchronized TagDb get(Context context) {
        if (instance == null) {
            instance = new TagDb(context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE));
        }
        return instance;
    }

    private static String key(String mac) {
        // Locale.US keeps upper-casing independent of the device locale; "aa:bb" and "AA:BB" share
        // one key.
        return KEY_PREFIX + mac.toUpperCase(Locale.US);
    }

    private Record load(String mac) {
        String json = prefs.getString(key(mac), null);
        // Fields stored as null are repaired below, so callers can use summary and sessionKeys
        // without null checks.
        Record record = json == null ? null : GsonHelper.getGson().fromJson(json, Record.class);
        if (record == null) {
            record = new Record();
        }
        if (record.summary == null) {
            record.summary = new TagSummary(mac.toUpperCase(Locale.US));
        }
        if (record.sessionKeys == null) {
            record.sessionKeys = new ArrayList<>();
        }
        return record;
    }

    private void save(String mac, Record record) {
        prefs.edit().putString(key(mac), GsonHelper.getGson().toJson(record)).apply();
    }

    /** The tag's maker; -1 when the tag is unknown, 0 when seen but its maker is not. */
    public synchronized short getCompanyId(String mac) {
        // Checked before load, because loading an unknown MAC would also give companyId -1 and so
        // hide the difference between unknown and unset.
        if (!prefs.contains(key(mac))) {
            return -1;
        }
        short companyId = load(mac).companyId;
        // A stored record with -1 returns 0; any other stored id, such as 7, is returned
        // unchanged.
        return companyId == -1 ? 0 : companyId;
    }

    public synchronized void setCompanyId(String mac, short companyId) {
        Record record = load(mac);
        record.companyId = companyId;
        save(mac, record);
    }

    public synchronized List<TagSessionKey> getSessionKeys(String mac) {
        // The list is built from JSON on each call, so editing it changes nothing stored.
        return load(mac).sessionKeys;
    }

    /** Adds the key; with a key to replace given, the new one takes its place. */
    public synchronized void putSessionKeys(String mac, TagSessionKey key, TagSessionKey replaced) {
        Record record = load(mac);
        int at = -1;
        // Keeps the last index whose hash_b64 matches. A replaced key with a null hash matches
        // nothing, and only one duplicate is removed.
        for (int i = 0; replaced != null && i < record.sessionKeys.size(); i++) {
            if (replaced.hash_b64 != null && replaced.hash_b64.equals(record.sessionKeys.get(i).hash_b64)) {
                at = i;
            }
        }
        if (at >= 0) {
            record.sessionKeys.remove(at);
        }
        // Appended even when nothing matched. For example, [A, B] with replaced = B gives [A,
        // new], and with no match gives [A, B, new].
        record.sessionKeys.add(key);
        save(mac, record);
    }

    public synchronized TagConnectionRequest loadServerRequest(String mac) {
        return load(mac).serverRequest;
    }

    public synchronized void saveServerRequest(TagConnectionRequest request) {
        // The request's own MAC picks the record, so the request must carry one.
        Record record = load(request.tagMacAddress);
        record.serverRequest = request;
        save(request.tagMacAddress, record);
    }

    public synchronized void deleteServerRequest(String mac) {
        Record record = load(mac);
        record.serverRequest = null;
        save(mac, record);
    }

    public synchronized TagConnectionResponse loadServerResponse(String mac) {
        return prefs.contains(key(mac)) ? load(mac).serverResponse : null;
    }

    /** Keeps the server's answer, and drops the report it answered when deleteRequest is set. */
    public synchronized void saveServerResponse(String mac, boolean deleteRequest, TagConnectionResponse response) {
        Record record = load(mac);
        record.serverResponse = response;
        // A company id of 0 in the answer leaves the stored maker as it was.
        if (response != null && response.tagCompanyId != 0) {
            record.companyId = response.tagCompanyId;
        }
        if (deleteRequest) {
            record.serverRequest = null;
        }
        save(mac, record);
    }

    /** A chunk read from the tag is no longer missing. */
    public synchronized void saveLogChunk(String mac, LogChunkDesc chunk) {
        Record record = load(mac);
        if (record.serverResponse != null && record.serverResponse.missingLogChunks != null) {
            for (int i = 0; i < record.serverResponse.missingLogChunks.size(); i++) {
                LogChunkDesc missing = record.serverResponse.missingLogChunks.get(i);
                // Only an exact match of both start and length counts, and only the first such
                // entry goes; an overlapping chunk of another size leaves the list unchanged.
                if (missing.startIndex == chunk.startIndex && missing.length == chunk.length) {
                    record.serverResponse.missingLogChunks.remove(i);
                    break;
                }
            }
        }
        // Saved even when nothing was removed, which also creates a record for an unknown MAC.
        save(mac, record);
    }

    /** Stores what a connected tag reported and makes it the connected tag. */
    public synchronized void saveTagStatus(TagStatus status, long timestamp) {
        Record record = load(status.tagMacAddress);
        TagSummary reported = TagSummary.of(status);
        // TagSummary.of builds from the status alone, so the counts and blacklist flag are carried
        // over from the stored summary. Each call adds one connection, for example 4 becomes 5.
        reported.tagConnectionCount = record.summary.tagConnectionCount + 1;
        reported.tripCount = record.summary.tripCount;
        reported.isBlacklisted = record.summary.isBlacklisted;
        reported.lastConnectionTs = timestamp;
        record.summary = reported;
        save(status.tagMacAddress, record);
        // Stored upper-cased, matching the form key() uses for record keys.
        prefs.edit().putString(KEY_CONNECTED, status.tagMacAddress.toUpperCase(Locale.US)).apply();
    }

    public synchronized TagSummary getConnectedTagSummary() {
        String mac = prefs.getString(KEY_CONNECTED, null);
        return mac == null ? null : getTagSummary(mac);
    }

    public synchronized void clearConnectedTag() {
        String mac = prefs.getString(KEY_CONNECTED, null);
        if (mac != null) {
            Record record = load(mac);
            // Only the connected flag is cleared; the rest of the summary stays.
            record.summary.isConnected = false;
            save(mac, record);
        }
        // Removed even when no connected tag was stored.
        prefs.edit().remove(KEY_CONNECTED).apply();
    }

    /** The tag's summary, or null for a tag never met. */
    public synchronized TagSummary getTagSummary(String mac) {
        if (mac == null || !prefs.contains(key(mac))) {
            return null;
        }
        return load(mac).summary;
    }

    public synchronized List<TagSummary> getTagSummaryList() {
        List<TagSummary> list = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            // Skips the connected-tag key, which lacks the prefix. Each MAC comes back in the
            // upper-cased form used for keys.
            if (entry.getKey().startsWith(KEY_PREFIX)) {
                list.add(load(entry.getKey().substring(KEY_PREFIX.length())).summary);
            }
        }
        return list;
    }

    public synchronized void forgetTag(String mac) {
        SharedPreferences.Editor editor = prefs.edit().remove(key(mac));
        // Ignores case because the stored connected MAC is upper-cased while the argument may not
        // be.
        if (mac.equalsIgnoreCase(prefs.getString(KEY_CONNECTED, ""))) {
            editor.remove(KEY_CONNECTED);
        }
        editor.apply();
    }

    public synchronized void clearAll() {
        // Drops every tag record and the connected-tag key, since all of them live in this one
        // file.
        prefs.edit().clear().apply();
    }
}
