package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope
import app.sensing.FileOperations
import app.sensing.SensorLogger
import app.sensing.TickFilePurger
import app.sensing.TimeProvider
import kotlinx.coroutines.yield
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * Extended implementation of [TickFilePurger] to properly check the intended purpose of the
 * given [TickFilePurgeScope] and determine which files to remove.
 *
 * @param tickFileManager the manager for interacting with the tick files
 */
class TickFilePurgerImpl(
    private val tickFileManager: FileOperations,
    private val timeProvider: TimeProvider,
) : TickFilePurger {
    override suspend fun purge(scope: TickFilePurgeScope) {

        // Only housekeeping waits for the time provider to be active. ALL purges regardless.
        if ((scope == TickFilePurgeScope.HOUSEKEEPING) && !timeProvider.isActive) {
            SensorLogger.info(
                TickFilePurgerImpl::class.java.simpleName,
                "Not purging old tick files as FE clock is not yet available.",
                emptyMap(),
                null
            )
            return
        }

        SensorLogger.info(
            TickFilePurgerImpl::class.java.simpleName,
            "Purging tick files with scope: $scope requested.",
            emptyMap(),
            null
        )

        val epochMillis = timeProvider.currentTimeMillis()
        val timestampClockMillis = timeProvider.count

        // ALL keeps nothing, because the empty range contains no value, so every file is deleted.
        // HOUSEKEEPING keeps files from 14 days before now to 3 days after. For example, at day 20
        // it keeps day 6 through day 23, in milliseconds.
        val epochMillisKeepRange = when (scope) {
            TickFilePurgeScope.ALL -> LongRange.EMPTY
            TickFilePurgeScope.HOUSEKEEPING -> {
                (epochMillis - (KEEP_DURATION_MILLIS))..(epochMillis + (MIN_AGE_MILLIS))
            }
        }

        // This window is built the same way but measured from the engine clock (count). It is
        // checked against file names, not modification times.
        val timestampClockMillisKeepRange = when (scope) {
            TickFilePurgeScope.ALL -> LongRange.EMPTY
            TickFilePurgeScope.HOUSEKEEPING -> {
                (timestampClockMillis - (KEEP_DURATION_MILLIS))..(timestampClockMillis + (MIN_AGE_MILLIS))
            }
        }

        // A file survives if either its modification time or its name falls in a keep window. A
        // name such as "120" counts as 120 seconds, or 120000 ms. Names that are not numbers rely
        // only on the modification time.
        tickFileManager.useFiles { files: List<File> ->
            for (file in files
                .asSequence()
                .filterNot { file ->
                    // Files written using an epoch file write time cursor.
                    // Ensures files marked as "recent" are not deleted
                    epochMillisKeepRange.contains(file.lastModified()) ||
                            // File names include unix epoch in seconds
                            file.nameWithoutExtension
                                .toLongOrNull()
                                ?.let { TimeUnit.SECONDS.toMillis(it)}
                                ?.let(timestampClockMillisKeepRange::contains) ?: false
                }
            ) {
                SensorLogger.debug(
                    TickFilePurgerImpl::class.java.simpleName,
                    "Tick file with timestamp ${file.lastModified()} outside range to keep. Deleting.",
                    emptyMap(),
                    null
                )
                file.delete()
                yield()
            }
        }
    }

    companion object {
        /**
         * Together these set the keep window: 14 days back and 3 days forward.
         */
        private val KEEP_DURATION_MILLIS: Long = TimeUnit.DAYS.toMillis(14)
        private val MIN_AGE_MILLIS: Long = TimeUnit.DAYS.toMillis(3)
    }
}
