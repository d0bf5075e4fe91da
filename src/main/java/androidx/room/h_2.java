/*
 * One class serving several callback interfaces, with b and c read differently by each method. a
 * picks the apply branch. The other branch loads events for a transport context, tops them up from
 * other priorities up to a limit, and attaches each event's metadata. a(marker) passes a map
 * marker to the trip screen, b(Exception) completes a task source, and c() passes stored events to
 * the store.
 */
package androidx.room;

import android.database.sqlite.SQLiteDatabase;

import com.talvario.drivewell.app.TripDetailActivity;
import com.google.android.datatransport.Priority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;

public final class h_2 implements m.a_2, i4.c_2.e_2, j3.a_2.a_3, i3.o_2.a_2, y2.g_2 {
    public final int a;
    public final Object b;
    public final Object c;

    public h_2(int kind, Object obj, Object obj2) {
        this.a = kind;
        this.b = obj;
        this.c = obj2;
    }

    @Override
    public final boolean a(k4.c_2 marker) {
        return TripDetailActivity.onMarkerSelected((TripDetailActivity) this.b, (i4.c_2) this.c, marker);
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.a) {
            case 0: {
                i_2.a_2 statement = (i_2.a_2) this.b;
                androidx.sqlite.db.SupportSQLiteDatabase supportDatabase = (androidx.sqlite.db.SupportSQLiteDatabase) obj;
                supportDatabase.compileStatement(null);
                throw null;
            }
            default: {
                i3.o_2 eventStore = (i3.o_2) this.b;
                b3.s_2 transportContext = (b3.s_2) this.c;
                SQLiteDatabase database = (SQLiteDatabase) obj;
                i3.e_2 config = eventStore.d;
                // Up to config.c() events are loaded first at the context's own priority.
                ArrayList events = eventStore.q(database, transportContext, config.c());
                // Each other priority is tried in enum order, with a context that keeps the
                // original's b() and c() and changes only the priority. With a limit of 10 and 7
                // events found, the next priority is asked for 3; if it returns 3, remaining
                // reaches 0 and the loop breaks.
                for (Priority priority : Priority.values()) {
                    if (priority != transportContext.d()) {
                        int remaining = config.c() - events.size();
                        if (remaining <= 0) {
                            break;
                        }
                        b3.j_2.a_2 contextBuilder = b3.s_2.a();
                        contextBuilder.b(transportContext.b());
                        contextBuilder.c(priority);
                        contextBuilder.b = transportContext.c();
                        events.addAll(eventStore.q(database, contextBuilder.a(), remaining));
                    }
                }
                HashMap metadata = new HashMap();
                // Builds a filter such as event_id IN (4,9,12) from the ids of all events
                // collected, with commas only between ids.
                StringBuilder sb = new StringBuilder();
                sb.append("event_id");
                sb.append((CharSequence) " IN (");
                for (int i = 0; i < events.size(); i++) {
                    sb.append(((i3.j_2) events.get(i)).b());
                    if (i < events.size() - 1) {
                        sb.append((CharSequence) ",");
                    }
                }
                sb.append((CharSequence) ")");
                // Metadata rows for those ids are handed to i3.o_2.z along with the map, which is
                // then read below as event id mapped to a set of entries.
                i3.o_2.z(database.query("event_metadata", new String[]{"event_id", "name", "value"}, sb.toString(), null, null, null, null), new e0.b_2(4, metadata));
                // Events that have metadata are replaced in place through the iterator by a copy
                // rebuilt with each entry added, and the others stay as they are, so list order
                // and size do not change.
                ListIterator iterator = events.listIterator();
                while (iterator.hasNext()) {
                    i3.j_2 event = (i3.j_2) iterator.next();
                    if (metadata.containsKey(event.b())) {
                        b3.h_2.a_2 eventBuilder = event.a().i();
                        for (i3.o_2.b_2 entry : (Set<i3.o_2.b_2>) metadata.get(event.b())) {
                            eventBuilder.a(entry.a, entry.b);
                        }
                        iterator.set(new i3.b_2(event.b(), event.c(), eventBuilder.b()));
                    }
                }
                return events;
            }
        }
    }

    @Override
    public final void b(Exception exc) {
        r4.h_2 taskSource = (r4.h_2) this.b;
        e6.v_2 result = (e6.v_2) this.c;
        h6.a_2 transform = k6.a_2.b;
        // A null exception completes the task source with the result c, and any other exception
        // fails it.
        if (exc != null) {
            taskSource.c(exc);
        } else {
            taskSource.d(result);
        }
    }

    @Override
    public final Object c() {
        // c is given to the store's c.l as is, and the method returns null.
        h3.h_2 store = (h3.h_2) this.b;
        Iterable events = (Iterable) this.c;
        store.c.l(events);
        return null;
    }
}
