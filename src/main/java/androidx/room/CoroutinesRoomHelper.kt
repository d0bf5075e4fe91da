package androidx.room

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

object CoroutinesRoomHelper {

    @JvmStatic
    fun createFlow(
        db: RoomDatabase,
        tableNames: Array<String>?,
        callable: Callable<*>?
    ): Flow<Any?> {
        // The returned flow is cold, so nothing touches the database until it is collected.
        @Suppress("UNCHECKED_CAST")
        return CoroutinesRoom.createFlow(db, false, tableNames ?: emptyArray(), callable as Callable<Any?>)
    }

    @JvmStatic
    suspend fun execute(
        database: RoomDatabase,
        signal: CancellationSignal?,
        callable: Callable<*>
    ): Any? {
        // Inside a transaction, the callable runs directly on the calling thread, so the work
        // stays on the thread holding the transaction.
        if (database.isOpen && database.inTransaction()) {
            return callable.call()
        }
        // Runs on the database's query dispatcher; on cancellation the signal is cancelled and the
        // job stopped.
        return CoroutinesRoom.execute(database, false, signal, callable)
    }

    @JvmStatic
    suspend fun execute(
        database: RoomDatabase,
        callable: Callable<*>
    ): Any? {
        if (database.isOpen && database.inTransaction()) {
            return callable.call()
        }
        // This suspends until the callable returns on the database's dispatcher, and its
        // exceptions reach the caller.
        return CoroutinesRoom.execute(database, false, callable)
    }
}
