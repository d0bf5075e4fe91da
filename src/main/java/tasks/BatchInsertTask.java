package tasks;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts a whole array through its insertion adapter in one transaction, so either every row is
 * stored or none is.
 */
public final class BatchInsertTask<T> implements Callable<Unit> {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<T> adapter;
    public final T[] items;

    public BatchInsertTask(RoomDatabase database, EntityInsertionAdapter<T> adapter, T[] items) {
        this.database = database;
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public final Unit call() {
        this.database.beginTransaction();
        try {
            this.adapter.insert(this.items);
            this.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.database.endTransaction();
        }
    }
}
