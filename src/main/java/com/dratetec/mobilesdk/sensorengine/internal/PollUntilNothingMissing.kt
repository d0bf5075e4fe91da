/*
 * Suspends until none of permissionNames is reported missing, while keeping the permission
 * watcher's flow collected in a child job. The class is a suspend function of a CoroutineScope.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.sensing.SensorFlowCollector
import app.sensing.StringListFilter

internal class PollUntilNothingMissing(
    private val permissionWatcher: StringListFilter,
    private val permissionNames: List<String>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = scope.pollUntilNothingMissing()

    suspend fun CoroutineScope.pollUntilNothingMissing() {
        // Launched first, so the watcher runs throughout the wait; it is cancelled once the
        // condition holds.
        val job = launch {
            permissionWatcher.flow
                .collect(SensorFlowCollector<Unit>(permissionWatcher.configStore))
        }
        // With names [A, B], an emission of [B, C] is skipped and [C] ends the wait. If
        // permissionNames is empty, the first emission ends it.
        permissionWatcher.configStore.missingPermissions
            .filter { permissions -> permissions.none { permissionNames.contains(it) } }
            .first()
        job.cancel()
    }
}
