/*
 * Invoking this object purges tick files with the ALL scope through the facade's purger, and
 * suspends until the purge returns.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope

internal class DeleteAllFilesLambda(
    private val facade: TickFileUploadFacadeImpl,
) {
    suspend operator fun invoke() {
        facade.tickFilePurger.purge(TickFilePurgeScope.ALL)
    }
}
