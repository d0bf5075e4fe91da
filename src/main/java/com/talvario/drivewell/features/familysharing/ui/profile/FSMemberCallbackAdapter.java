/*
 * One object serves several callback interfaces at once: the constructor stores two values, and
 * whichever interface method the caller invokes casts them to the types that method expects. Each
 * instance therefore suits only the interface its pair of values was built for; invoking another
 * method casts to the wrong type.
 */
package com.talvario.drivewell.features.familysharing.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.datatransport.runtime.TransportContext;

import com.google.firebase.messaging.k_2;

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;

import com.google.android.gms.maps.GoogleMap;

import m8.d;

import r4.a_2;
import com.google.android.gms.tasks.Task;

import x3.e_2;

import com.google.android.datatransport.Encoding;

// Shared callback holding two captured values; each implemented interface uses them differently.
public final class FSMemberCallbackAdapter implements GoogleMap.d, SQLiteEventStore.a_2, a_2, d {
    /**
     * Cast differently per method: an m8.a_2 receiver in accept, the event store in apply, a
     * Context in e and the trips fragment in onMapLoaded.
     */
    public final Object owner;
    public final Object argument;

    public FSMemberCallbackAdapter(Object owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void accept(Object arg) {
        ((m8.a_2) this.owner).accept(this.argument, arg);
    }

    @Override
    public final Object apply(Object input) {
        SQLiteEventStore eventStore = (SQLiteEventStore) this.owner;
        TransportContext event = (TransportContext) this.argument;
        SQLiteDatabase database = (SQLiteDatabase) input;
        Encoding recordingState = SQLiteEventStore.f;
        Long contextId = SQLiteEventStore.m(database, event);
        // Returns FALSE without querying when SQLiteEventStore.m finds no context id for this
        // event; otherwise checks whether any events row has that id, with LIMIT 1 ending the scan
        // at the first match, and SQLiteEventStore.z turns the cursor into the Boolean.
        return contextId == null ? Boolean.FALSE : (Boolean) SQLiteEventStore.z(eventStore.e().rawQuery("SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{contextId.toString()}), new androidx.room.c_2(4));
    }

    @Override
    public final Object e(Task result) {
        Context context = (Context) this.owner;
        Intent intent = (Intent) this.argument;
        Object lock = k_2.c;
        // Goes on only when e_2.a() holds and the task's integer result equals 402; any other
        // result is returned as it is.
        boolean shouldBind = e_2.a() && ((Integer) result.k()).intValue() == 402;
        if (!shouldBind) {
            return result;
        }
        // Runs k_2.a again with the same context and intent and continues that task through g with
        // the two given handlers.
        return k_2.a(context, intent).g(new i1.d(1), new androidx.room.g_2(8));
    }

    @Override
    public final void onMapLoaded() {
        // Passes the map to the fragment's static handler once the map has loaded.
        FSMemberTripsFragment.onHiddenMapReady((FSMemberTripsFragment) this.owner, (GoogleMap) this.argument);
    }
}
