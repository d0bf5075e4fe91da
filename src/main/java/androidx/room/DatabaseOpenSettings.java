/*
 * Carries the settings a database is opened with, each fixed at construction: the helper factory,
 * context, name, migration container, callbacks, multi-instance flag, journal mode, query and
 * transaction executors, and two migration flags. The lists f and g are always empty. a(int, int)
 * combines the direction of a version change with the flags l and m into one yes-or-no answer.
 */
package androidx.room;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class DatabaseOpenSettings {
    public final androidx.sqlite.db.SupportSQLiteOpenHelper.Factory a;
    public final Context b;
    public final String c;
    public final RoomDatabase.MigrationContainer d;
    public final List<RoomDatabase.Callback> e;
    public final boolean h;
    public final RoomDatabase.JournalMode i;
    public final Executor j;
    public final Executor k;
    public final boolean l;
    public final boolean m;
    public final List<Object> f;
    public final List<androidx.room.migration.AutoMigrationSpec> g;

    /**
     * The callbacks list is kept by reference, so later changes to the caller's list show through
     * e.
     */
    @SuppressLint({"LambdaLast"})
    public DatabaseOpenSettings(Context context, String name, androidx.sqlite.db.SupportSQLiteOpenHelper.Factory openHelperFactory, RoomDatabase.MigrationContainer options, ArrayList callbacks, boolean multiInstance, RoomDatabase.JournalMode journalMode, Executor queryExecutor, Executor transactionExecutor, boolean requireMigration, boolean allowDestructiveMigrationOnDowngrade) {
        this.a = openHelperFactory;
        this.b = context;
        this.c = name;
        this.d = options;
        this.e = callbacks;
        this.h = multiInstance;
        this.i = journalMode;
        this.j = queryExecutor;
        this.k = transactionExecutor;
        this.l = requireMigration;
        this.m = allowDestructiveMigrationOnDowngrade;
        this.f = Collections.emptyList();
        this.g = Collections.emptyList();
    }

    /**
     * A downgrade with m set returns false whatever l is, and every other case returns l. With l
     * and m both true, 3 to 2 gives false while 2 to 3 and 2 to 2 give true.
     */
    public final boolean a(int fromVersion, int toVersion) {
        if ((fromVersion > toVersion ? 1 : 0) != 0 && this.m) {
            return false;
        }
        return this.l;
    }
}
