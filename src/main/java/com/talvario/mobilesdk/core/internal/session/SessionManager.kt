/*
 * Holds the current SessionToken in a StateFlow and mirrors every change to SessionStorage, with a
 * Mutex serializing restore, set and invalidate. The first restore or token call loads the stored
 * token, and later calls return the in-memory value.
 */
package com.talvario.mobilesdk.core.internal.session

import com.talvario.mobilesdk.core.internal.Clock
import com.talvario.mobilesdk.core.internal.Logging
import com.talvario.mobilesdk.core.internal.Scope
import com.talvario.mobilesdk.core.internal.SessionStorage
import com.talvario.mobilesdk.core.internal.SessionToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The current session: kept in memory, backed by [SessionStorage]. [invalidate] ends it when the
 * server refuses it.
 */
internal class SessionManager(
    private val scope: Scope,
    private val storage: SessionStorage,
    private val clock: Clock,
) {
    private val mutex = Mutex()
    private val current = MutableStateFlow<SessionToken?>(null)
    /**
     * This becomes true once the in-memory value is authoritative: after the first load, a set or
     * an invalidate.
     */
    private var restored = false

    /** The session, or null while nobody is logged in. */
    val session: StateFlow<SessionToken?> = current

    /** Loads the stored session, once. */
    suspend fun restore(): SessionToken? = mutex.withLock {
        if (!restored) {
            current.value = storage.get()
            restored = true
        }
        current.value
    }

    suspend fun token(): SessionToken? = restore()

    suspend fun set(token: SessionToken) = mutex.withLock {
        // Storage is written first; if that throws, the in-memory value and restored keep their
        // old values.
        storage.set(token)
        current.value = token
        restored = true
        Logging.info(TAG, "session set for user ${token.userId} at ${clock.now()}")
    }

    suspend fun invalidate() = mutex.withLock {
        storage.clear()
        current.value = null
        // Marks the session as restored so a later token() call does not read the store again.
        restored = true
        Logging.info(TAG, "session invalidated at ${clock.now()}")
    }

    companion object {
        private const val TAG = "SessionManager"
    }
}
