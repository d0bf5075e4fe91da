/*
 * Serves as a long-lived coroutine body whose only job is to run the tick-file upload shutdown
 * once its coroutine is cancelled.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.TickFileUploadShutdown
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext

/** Suspends until cancelled, then runs the shutdown cleanup without being cancellable. */
internal class ShutdownRunLambda(private val shutdownActions: TickFileUploadShutdown) :
    suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      // This never returns normally, so the finally block is reached only through cancellation.
      awaitCancellation()
    } finally {
      // NonCancellable lets the suspending cleanup run even though the coroutine is already
      // cancelled.
      withContext(NonCancellable) { shutdownActions.suspend() }
    }
  }
}
