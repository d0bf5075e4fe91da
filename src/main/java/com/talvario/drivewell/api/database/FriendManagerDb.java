/*
 * Provides a helper created once per process: getDb builds it from the application context under
 * double-checked locking and hands out its writable database. The table is created on first open,
 * and any version change drops it, with every stored friend, before creating it again.
 */
package com.talvario.drivewell.api.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local store of the user's app friends, one row per friend with up to four badges.
 */
public class FriendManagerDb extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "friends.db";
    /**
     * Raising this number makes onUpgrade discard all stored friends.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * IF NOT EXISTS leaves an existing table untouched if this runs again.
     */
    private static final String CREATE_APP_FRIENDS = "CREATE TABLE IF NOT EXISTS app_friends (id INTEGER PRIMARY KEY, "
            + "name TEXT, email TEXT, score REAL, rank INTEGER, photo_url TEXT, ehash TEXT, gender INTEGER, "
            + "badge_handle_0 TEXT, badge_text_0 TEXT, badge_handle_1 TEXT, badge_text_1 TEXT, "
            + "badge_handle_2 TEXT, badge_text_2 TEXT, badge_handle_3 TEXT, badge_text_3 TEXT)";

    /**
     * Being volatile, a thread that reads it as non-null also sees a fully constructed helper.
     */
    private static volatile FriendManagerDb sInstance;

    private FriendManagerDb(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static SQLiteDatabase getDb(Context context) {
        if (sInstance == null) {
            synchronized (FriendManagerDb.class) {
                if (sInstance == null) {
                    // Keeping the application context keeps the shared helper from holding on to
                    // an activity.
                    sInstance = new FriendManagerDb(context.getApplicationContext());
                }
            }
        }
        // The first call opens the database file, and onCreate runs if the file is new.
        return sInstance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_APP_FRIENDS);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS app_friends");
        onCreate(db);
    }
}
