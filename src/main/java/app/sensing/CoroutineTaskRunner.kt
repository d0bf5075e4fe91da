package app.sensing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts tasks as coroutines of the given scope, so they end when the scope is cancelled. */
class CoroutineTaskRunner(private val scope: CoroutineScope) {
    fun run(task: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = task)
}
