/*
 * Tracks required permissions that are not granted as a StateFlow. The list is computed once at
 * construction and recomputed only when refresh is called.
 */
package app.sensing

import api.PermissionsManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class MissingPermissionsMonitor(
    private val permissionChecker: PermissionChecker,
    private val requiredPermissionsManager: RequiredPermissionsManager,
) : PermissionsManager {

    private val missingPermissionsState = MutableStateFlow(findMissingPermissions())
    override val missingPermissions: Flow<List<String>> = missingPermissionsState.asStateFlow()

    override suspend fun refresh() {
        missingPermissionsState.value = findMissingPermissions()
    }

    private fun findMissingPermissions(): List<String> {
        return requiredPermissionsManager.requiredPermissions()
            .filterNot(permissionChecker::test)
    }
}
