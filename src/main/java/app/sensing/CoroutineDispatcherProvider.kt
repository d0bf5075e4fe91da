package app.sensing

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

/**
 * Exposes the coroutine dispatchers used by the SDK.
 * The handler dispatcher runs on the handler from the given provider.
 */
class CoroutineDispatcherProvider(handlerProvider: HandlerProvider) : DispatcherProvider {

    /**
     * Work on this dispatcher runs one task at a time on the handler's thread.
     */
    override val handlerDispatcher: HandlerDispatcher = handlerProvider.handler.asCoroutineDispatcher("sdk")

    override val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Unlike its name suggests, this is Dispatchers.IO. Use cpuDispatcher for Dispatchers.Default.
     */
    override val defaultDispatcher : CoroutineDispatcher = Dispatchers.IO

    override val cpuDispatcher : CoroutineDispatcher = Dispatchers.Default
}
