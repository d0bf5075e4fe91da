package androidx.room;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.Base64;
import android.util.JsonReader;

import com.talvario.drivewell.adapters.MetricsExpandableListAdapter;
import com.github.mikephil.charting.data.Entry;
import com.google.firebase.components.ComponentRegistrar;

import java.io.IOException;
import java.util.List;

/**
 * One class serving several callback interfaces. a picks what apply does: 0 gives a database's
 * file path, and any other value tells whether a cursor has rows. The other methods do not read a:
 * they format chart values, append to a list, return a registrar's components, ignore a listener,
 * parse one JSON object, report the target SDK and return 403.
 */
public final class g_2 implements m.a_2, r2.d, i3.o_2.a_2, e7.f_2.a_2, z5.e_2, x6.a_2.a_3, h6.a_2.a_3, r4.a_2, m8.a_2 {
    public final int a;

    public g_2(int kind) {
        this.a = kind;
    }

    @Override
    public final String a(float value, Entry entry, int dataSetIndex, x2.h_2 handler) {
        return MetricsExpandableListAdapter.formatUpdatedBarValue(value, entry, dataSetIndex, handler);
    }

    /**
     * Used as an accumulator: each call appends the element to the list in place.
     */
    @Override
    public final void accept(Object obj, Object obj2) {
        ((List) obj).add(obj2);
    }

    /**
     * Returns the registrar's own list.
     */
    @Override
    public final List b(ComponentRegistrar componentRegistrar) {
        return componentRegistrar.getComponents();
    }

    @Override
    public final void f(x6.b_2 listener) {
    }

    /**
     * Expects the reader at the start of an object and leaves it just past its end. Unknown keys
     * are skipped, and keys that are absent leave the builder's fields as they were. For
     * {"name":"lib","size":4096,"extra":1}, name becomes "lib", size becomes 4096 and extra is
     * skipped.
     */
    @Override
    public final Object c(JsonReader reader) throws IOException {
        s6.d encoder = h6.a_2.a;
        g6.n_2.a_2 builder = new g6.n_2.a_2();
        reader.beginObject();
        while (reader.hasNext()) {
            String nextName = reader.nextName();
            switch (nextName) {
                case "name": {
                    String name = reader.nextString();
                    if (name == null) {
                        throw new NullPointerException("Null name");
                    }
                    builder.c = name;
                    break;
                }
                case "size":
                    builder.b = reader.nextLong();
                    break;
                case "uuid": {
                    // Flag 2 is Base64.NO_WRAP, so the decoder expects the text without line
                    // breaks.
                    byte[] decode = Base64.decode(reader.nextString(), 2);
                    builder.d = new String(decode, g6.a0_2.a);
                    break;
                }
                case "baseAddress":
                    builder.a = reader.nextLong();
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return builder.a();
    }

    @Override
    public final String d(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Gives "" when the context has no application info, otherwise the target SDK level as
        // text, for example "33".
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final Object e(r4.g_2 task) {
        Object lock = com.google.firebase.messaging.k_2.c;
        // The task is never read, and the result is always 403.
        return 403;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.a) {
            case 0:
                return ((androidx.sqlite.db.SupportSQLiteDatabase) obj).getPath();
            default:
                Cursor cursor = (Cursor) obj;
                y2.b_2 encoding = i3.o_2.f;
                // True when the cursor holds at least one row; the cursor's position does not
                // move.
                return Boolean.valueOf(cursor.getCount() > 0);
        }
    }
}
