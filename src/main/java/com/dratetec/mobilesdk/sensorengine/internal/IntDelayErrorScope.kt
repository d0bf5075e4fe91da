/*
 * Queues engine events as lazy coroutines and runs them all when execute() is called, so a task
 * runs only if its onEvent call came before execute. The SupervisorJob keeps one failing task from
 * cancelling the others.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.EngineEvent
import app.sensing.EventListener
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

class IntDelayErrorScope(coroutineContext: CoroutineContext) : EventListener {

    val errors = ArrayList<Throwable>()

    // Failures of the launched jobs are collected here and rethrown by execute().
    val scope = CoroutineScope(
        coroutineContext + SupervisorJob() + object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                synchronized(errors) {
                    errors.add(exception)
                }
            }
        }
    )

    val jobs = ArrayList<Job>()

    override fun onEvent(event: EngineEvent) {
        // LAZY keeps the task from running until joinAll starts it.
        jobs.add(scope.launch(start = CoroutineStart.LAZY) {
            event.runTask()
        })
    }

    suspend fun execute() {
        jobs.joinAll()
        // Only the first failure is rethrown, and any later ones stay in errors.
        errors.firstOrNull()?.let {
            throw it
        }
    }

}
