/*
 * Runs low-priority blocks as lazy async jobs kept in a shared set, and runs high-priority blocks
 * under a mutex after cancelling and joining every job in that set. Both paths take the same
 * mutex, so no tracked low-priority job is still running when a high-priority block starts. A
 * low-priority caller whose job was cancelled gets a CancellationException from await.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.SensorLogger
import app.sensing.SuspendRunner
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class JobPrioritizerImpl: SuspendRunner {
    private val mutex = Mutex()

    private val lowPriorityJobs = LinkedHashSet<Deferred<*>>()

    override suspend fun <R> runLowPriorityJob(block: suspend () -> R): R {
        return coroutineScope {
            // The lazy start means the block runs only once await is reached, after the job has
            // been added to the set.
            val job = async(start = CoroutineStart.LAZY) {
                block()
            }

            try {
                SensorLogger.debug(javaClass.simpleName, "Launched low priority job: $job", emptyMap(), null)
                mutex.withLock {
                    lowPriorityJobs.add(job)
                }
                job.await()
            } finally {
                // Removal takes the mutex, so the set cannot change while runHighPriorityJob is
                // iterating it.
                mutex.withLock {
                    lowPriorityJobs.remove(job)
                }
            }
        }
    }

    override suspend fun runHighPriorityJob(block: suspend () -> Unit) = mutex.withLock {
        if (lowPriorityJobs.isNotEmpty()) {
            SensorLogger.info(JobPrioritizerImpl::class.java.simpleName, "Running high priority job, cancelling low priority jobs: $lowPriorityJobs", emptyMap(), null)
        }

        lowPriorityJobs.forEach { it.cancelAndJoin() }

        block()
    }
}
