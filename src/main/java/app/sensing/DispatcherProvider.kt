package app.sensing

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.HandlerDispatcher

/** The coroutine dispatchers the engine runs its work on. */
interface DispatcherProvider {
    val handlerDispatcher: HandlerDispatcher

    val ioDispatcher: CoroutineDispatcher

    val defaultDispatcher: CoroutineDispatcher

    val cpuDispatcher: CoroutineDispatcher
}
