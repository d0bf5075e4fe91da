package androidx.room

import android.os.CancellationSignal
import dispatch.DatabaseDispatchers
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object j_2 {

    @JvmStatic
    fun a(
        db: RoomDatabase,
        tableNames: Array<String>?,
        callable: Callable<*>?
    ): Flow<Any?> {
        // The returned flow is cold, so nothing touches the database until it is collected.
        val block = `CoroutinesRoom$Companion$createFlow$1`(false, db, tableNames, callable, null)
        return flow(block as suspend FlowCollector<Any?>.() -> Unit)
    }

    @JvmStatic
    suspend fun b(
        database: RoomDatabase,
        signal: CancellationSignal?,
        callable: Callable<*>
    ): Any? {
        // Inside a transaction, the callable runs directly on the calling thread, so the work
        // stays on the thread holding the transaction.
        if (database.isOpen && database.inTransaction()) {
            return callable.call()
        }
        // a dispatcher bound to the current transaction wins over the database default
        val context = coroutineContext[j0_2.d]?.b ?: DatabaseDispatchers.cancellableDispatcher(database)
        return suspendCancellableCoroutine { continuation ->
            val job = GlobalScope.launch(
                context,
                block = `CoroutinesRoom$Companion$execute$4$job$1`(callable, continuation, null)
                        as suspend CoroutineScope.() -> Unit
            )
            // On cancellation, the handler is given both the signal and the launched job.
            continuation.invokeOnCancellation(
                `CoroutinesRoom$Companion$execute$4$1`(signal, job) as (Throwable?) -> Unit
            )
        }
    }

    @JvmStatic
    suspend fun c(
        database: RoomDatabase,
        callable: Callable<*>
    ): Any? {
        if (database.isOpen && database.inTransaction()) {
            return callable.call()
        }
        val context = coroutineContext[j0_2.d]?.b ?: DatabaseDispatchers.defaultDispatcher(database)
        // This suspends until the callable returns on the chosen dispatcher, and its exceptions
        // reach the caller.
        return withContext(
            context,
            `CoroutinesRoom$Companion$execute$2`(callable, null) as suspend CoroutineScope.() -> Any?
        )
    }
}
