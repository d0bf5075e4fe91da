package app.sensing

/**
 * Runs the tick-file jobs: low-priority ones (upload, housekeeping purge) may run side by side; a
 * high-priority one (deleting every file) first cancels them and runs alone.
 */
interface SuspendRunner {
    suspend fun <R> runLowPriorityJob(block: suspend () -> R): R

    suspend fun runHighPriorityJob(block: suspend () -> Unit)
}
