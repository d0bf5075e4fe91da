/*
 * One class serving several callback interfaces, with a choosing what apply does: 0 lists a
 * database's attached databases, 1 reads a group's created date, 2 wraps a list in an observable,
 * 3 always throws a lock timeout, and any other value steps a cursor. get() gives a new empty
 * ArrayList on each call, and d reports the installer package.
 */
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.util.JsonReader;

import com.talvario.drivewell.managers.models.UserGroup;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.firebase.FirebaseCommonRegistrar;

import java.io.IOException;
import java.util.ArrayList;

public final class c_2 implements m.a_2, m8.f_2, io.reactivex.functions.Function, i3.o_2.a_2, e7.f_2.a_2, h6.a_2.a_3, m8.j_2 {
    public final int a;

    public c_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object c(JsonReader reader) throws IOException {
        return h6.a_2.d(reader);
    }

    @Override
    public final String d(Context context) {
        // The package manager returns null when no installer is recorded for the app, and d then
        // gives "".
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public final Object get() {
        return new ArrayList<>();
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.a) {
            case 0:
                return ((androidx.sqlite.db.SupportSQLiteDatabase) obj).getAttachedDbs();
            case 1:
                return ((UserGroup) obj).getCreatedDate();
            case 2: {
                ArrayList list = (ArrayList) obj;
                // A null list fails at once here, not later when the observable is subscribed.
                if (list == null) {
                    throw new NullPointerException("source is null");
                }
                return new io.reactivex.internal.operators.observable.f_2<>(list);
            }
            case 3: {
                Throwable th = (Throwable) obj;
                y2.b_2 encoding = i3.o_2.f;
                // The original throwable is kept as the cause.
                throw new SynchronizationException("Timed out while trying to acquire the lock.", th);
            }
            default:
                // Each call moves the cursor one row forward, and the result is whether that row
                // exists.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
        }
    }
}
