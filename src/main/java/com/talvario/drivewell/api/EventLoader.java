/*
 * Function with two modes chosen by kind. Mode 0 hands an emitted Observable, with a shared flag
 * and StringBuilder, to the summary handler's retry wiring and returns what that produces. Any
 * other kind turns each row of an event cursor from the datatransport SQLite store into an
 * EventInternal. The payload is taken either from the row itself or from the event_payloads table.
 * Each event is appended, with its row id and the transport context, to the caller's list, and
 * null is returned, so the list is the only output.
 */
package com.talvario.drivewell.api;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;

import io.reactivex.functions.Function;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class EventLoader implements Function, com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.a_2 {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public EventLoader(Object target, Serializable serializable, Object obj2, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = serializable;
        this.second = obj2;
    }

    @Override
    public final Object apply(Object value) {
        switch (this.kind) {
            case 0:
                return SummaryNetworkHandler.retryWhenLogged((SummaryNetworkHandler) target, (AtomicBoolean) first, (StringBuilder) second, (io.reactivex.Observable) value);
            default:
                com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore db = (com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore) target;
                List<i3.b_2> list = (List) first;
                TransportContext backendName = (TransportContext) second;
                Cursor cursor = (Cursor) value;
                com.google.android.datatransport.Encoding defaultEncoding = com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.f;
                // getClass on the store makes a null target fail early with NullPointerException.
                db.getClass();
                while (cursor.moveToNext()) {
                    // The row id in column 0 keys both the result entry and the payload lookup. A
                    // nonzero column 7 means the payload bytes are stored inline in column 5.
                    long rowId = cursor.getLong(0);
                    int eventId = cursor.getInt(7);
                    boolean blobValue = eventId != 0;
                    EventInternal.a_2 builder = new EventInternal.a_2();
                    // Each event gets its own fresh HashMap, so no two built events share one.
                    builder.f = new HashMap();
                    builder.d(cursor.getString(1));
                    builder.d = cursor.getLong(2);
                    builder.e = cursor.getLong(3);
                    if (blobValue) {
                        String payload = cursor.getString(4);
                        // A null column 4 falls back to the default encoding com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.f.
                        com.google.android.datatransport.Encoding enc = payload == null ? com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.f : new com.google.android.datatransport.Encoding(payload);
                        builder.c(new com.google.android.datatransport.runtime.EncodedPayload(enc, cursor.getBlob(5)));
                    } else {
                        // Otherwise the payload bytes are queried from event_payloads for this row
                        // id, ordered by sequence_num, and the cursor reader turns them into the
                        // byte array. The encoding fallback is the same as in the inline branch.
                        String payload = cursor.getString(4);
                        com.google.android.datatransport.Encoding enc = payload == null ? com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.f : new com.google.android.datatransport.Encoding(payload);
                        SQLiteDatabase db2 = db.e();
                        String table = "event_payloads";
                        String[] colums = new String[]{"bytes"};
                        String where = "event_id = ?";
                        String[] args = new String[]{String.valueOf(rowId)};
                        Cursor subcursor = db2.query(table, colums, where, args, null, null, "sequence_num");
                        builder.c(new com.google.android.datatransport.runtime.EncodedPayload(enc, (byte[]) com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore.z(subcursor, new androidx.car.app.b_2(4))));
                    }
                    // Column 6 is optional; when it is null, builder.b keeps whatever value the
                    // builder started with.
                    if (!cursor.isNull(6)) {
                        builder.b = cursor.getInt(6);
                    }
                    EventInternal event = builder.b();
                    // Every event from this cursor is paired with the same TransportContext given
                    // as second.
                    list.add(new i3.b_2(rowId, backendName, event));
                }
                return null;
        }
    }
}
