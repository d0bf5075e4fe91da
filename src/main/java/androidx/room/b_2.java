/*
 * One class serving several callback interfaces, with a choosing what apply(Object) does: 0 asks a
 * database whether it is in a transaction, 1 runs an insert statement, and any other value encodes
 * a report into a string and returns its UTF-8 bytes. The other methods ignore a: c delegates JSON
 * reading, d names the device type, and the two-argument apply merges lists.
 */
package androidx.room;

import android.content.Context;
import android.os.Build;
import android.util.JsonReader;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Set;

import java9.util.stream.Collector;

public final class b_2 implements m.a_2, e7.f_2.a_2, h6.a_2.a_3, y2.d, m8.c_2 {
    public final int a;

    public b_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object c(JsonReader reader) throws IOException {
        return h6.a_2.a(reader);
    }

    @Override
    public final String d(Context context) {
        int sdkInt = Build.VERSION.SDK_INT;
        // Checks run in order: tv, then watch, then auto, and embedded only from API 26. A device
        // reporting both the TV and watch features gives "tv", and one with none of them gives "".
        return context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv" : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch" : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto" : sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded") ? "embedded" : "";
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.a) {
            case 0:
                return ((androidx.sqlite.db.SupportSQLiteDatabase) obj).inTransaction();
            case 1:
                // Returns the row ID of the inserted row, which is -1 when the insert fails.
                return ((androidx.sqlite.db.SupportSQLiteStatement) obj).executeInsert();
            default:
                g6.a0_2 report = (g6.a0_2) obj;
                h6.a_2 transform = k6.a_2.b;
                s6.d encoder = h6.a_2.a;
                StringWriter writer = new StringWriter();
                try {
                    encoder.a(report, writer);
                } catch (IOException e) {
                }
                // The bytes are taken from whatever the encoder wrote into the StringWriter.
                return writer.toString().getBytes(Charset.forName("UTF-8"));
        }
    }

    /**
     * Combines two partial results by appending the second list onto the first and returning the
     * first, which is changed in place.
     */
    @Override
    public final Object apply(Object obj, Object obj2) {
        List list = (List) obj;
        List other = (List) obj2;
        Set<Collector.Characteristics> characteristics = java9.util.stream.c_2.a;
        list.addAll(other);
        return list;
    }
}
