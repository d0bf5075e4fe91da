/*
 * Function with two modes chosen by kind. Mode 0 forwards an emitted retry count to the summary
 * handler's retry logging, together with a shared AtomicBoolean and StringBuilder. Any other kind
 * drains a cursor of dropped-event rows from the datatransport SQLite event store and groups them
 * by backend name into the map passed as first. It then fills the builder passed as second with
 * those groups, a global state read in a transaction, the store size paired with a limit, and one
 * more value from the store, and returns a new e3.a_2 built from those four fields. The map and
 * builder belong to the caller and are changed in place.
 */
package com.talvario.drivewell.api;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import e3.c_2;
import e3.d;
import e3.e_2;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DroppedEventsLoader implements Function, com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.a_2 {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public DroppedEventsLoader(Object target, Object map, Object builder, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = map;
        this.second = builder;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                SummaryNetworkHandler target = (SummaryNetworkHandler) this.target;
                AtomicBoolean flag = (AtomicBoolean) this.first;
                StringBuilder builder = (StringBuilder) this.second;
                return SummaryNetworkHandler.logRetryTimes(target, flag, builder, (Integer) value);
            default:
                com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore db = (com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore) this.target;
                Map<String, List<LogEventDropped>> map = (Map<String, List<LogEventDropped>>) this.first;
                e3.a_2.a_3 eventsBuilder = (e3.a_2.a_3) this.second;
                Cursor cursor = (Cursor) value;
                com.google.android.datatransport.Encoding defaultEncoding = com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.f;
                // getClass on the store makes a null target fail with NullPointerException before
                // any row is read.
                db.getClass();
                // Each row supplies a backend name in column 0, a numeric reason code in column 1
                // and an event time in column 2.
                while (cursor.moveToNext()) {
                    String backendCode = cursor.getString(0);
                    LogEventDropped.Reason reason = LogEventDropped.Reason.REASON_UNKNOWN;
                    int code = cursor.getInt(1);
                    LogEventDropped.Reason matchedReason;
                    // The nested tests compare the stored code against each known reason in turn
                    // and keep the first match. For example, a code equal to
                    // CACHE_FULL.getNumber() stops at the third test. A code that matches none
                    // goes through the call carrying the no-match message and then becomes
                    // REASON_UNKNOWN.
                    if (code != reason.getNumber()) {
                        if (code != (matchedReason = LogEventDropped.Reason.MESSAGE_TOO_OLD).getNumber()) {
                            if (code != (matchedReason = LogEventDropped.Reason.CACHE_FULL).getNumber()) {
                                if (code != (matchedReason = LogEventDropped.Reason.PAYLOAD_TOO_BIG).getNumber()) {
                                    if (code != (matchedReason = LogEventDropped.Reason.MAX_RETRIES_REACHED).getNumber()) {
                                        if (code != (matchedReason = LogEventDropped.Reason.INVALID_PAYLOD).getNumber()) {
                                            if (code != (matchedReason = LogEventDropped.Reason.SERVER_ERROR).getNumber()) {
                                                f3.a_2.a(code, "SQLiteEventStore", "%n is not valid. No matched LogEventDropped-Reason found. Treated it as REASON_UNKNOWN");
                                                matchedReason = reason;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        matchedReason = reason;
                    }
                    long eventTime = cursor.getLong(2);
                    // The backend's list is created the first time its name appears, so rows for
                    // one backend collect in a single list in cursor order. A map that already
                    // holds lists gets the new drops appended.
                    if (!map.containsKey(backendCode)) {
                        map.put(backendCode, new ArrayList<>());
                    }
                    map.get(backendCode).add(new LogEventDropped(eventTime, matchedReason));
                }

                // Once the cursor is drained, each backend's list becomes one group over an
                // unmodifiable view and is appended to the builder's list. The map's iteration
                // order decides the group order.
                for (Map.Entry<String, List<LogEventDropped>> entry : map.entrySet()) {
                    int ignored = c_2.c;
                    new ArrayList<>();
                    c_2 groupedDrops = new c_2(entry.getKey(), Collections.unmodifiableList(entry.getValue()));
                    eventsBuilder.b.add(groupedDrops);
                }

                // This value is read before the transaction starts and is handed, together with
                // the query cursor, to the cursor reader that produces the global state.
                long lastUploadMs = db.b.getTime();
                SQLiteDatabase dbRef = db.e();
                // The single-row global state read runs in its own transaction. endTransaction in
                // finally closes it even if the query or the reading throws.
                // setTransactionSuccessful is reached only when both succeed.
                dbRef.beginTransaction();
                e_2 globalState;
                try {
                    String sql = "SELECT last_metrics_upload_ms FROM global_log_event_state LIMIT 1";
                    Cursor timeCursor = dbRef.rawQuery(sql, new String[0]);
                    globalState = (e_2) com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.z(timeCursor, new i3.n_2(lastUploadMs));
                    dbRef.setTransactionSuccessful();
                } finally {
                    dbRef.endTransaction();
                }
                eventsBuilder.a = globalState;

                long pageCount = db.f();
                long cacheSize = db.e().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
                long limit = i3.e_2.a.b;
                d totals = new d(cacheSize, limit);
                e3.b_2 dropInfo = new e3.b_2(totals);
                eventsBuilder.c = dropInfo;

                eventsBuilder.d = db.e.get();

                // The group list is wrapped as unmodifiable here, while the builder keeps its own
                // mutable list.
                return new e3.a_2(
                        eventsBuilder.a,
                        Collections.unmodifiableList(eventsBuilder.b),
                        eventsBuilder.c,
                        eventsBuilder.d);
        }
    }
}
