package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.CollectionController
import app.sensing.SuspendRunner
import app.sensing.SuspendSupplier
import app.sensing.TickFilePurger
import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope

/**
 * The tick files' upload and purge, run one at a time through [jobRunner]: the upload worker
 * starts an upload, the purge worker a housekeeping purge, and a logout deletes every file.
 */
internal class TickFileUploadFacadeImpl(
    private val tickFilesUploader: SuspendSupplier,
    val tickFilePurger: TickFilePurger,
    private val jobRunner: SuspendRunner,
) : CollectionController {

    /** Deletes every tick file; called when the user logs out. */
    override suspend fun configure() {
        jobRunner.runHighPriorityJob { DeleteAllFilesLambda(this@TickFileUploadFacadeImpl)() }
    }

    /** Uploads the tick files written so far. */
    override suspend fun startCollection() {
        jobRunner.runLowPriorityJob { tickFilesUploader.get() }
    }

    /** Deletes the tick files outside the keep window. */
    override suspend fun stopCollection() {
        jobRunner.runLowPriorityJob { tickFilePurger.purge(TickFilePurgeScope.HOUSEKEEPING) }
    }
}
