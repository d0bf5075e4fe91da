/*
 * Removes tick files whose modification time falls inside a fixed window, logging each one before
 * deleting it.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.SensorLogger
import java.io.File
import java.util.concurrent.TimeUnit

/** Deletes the tick files last modified between [startSeconds] and [endSeconds], inclusive. */
internal class DeleteAllTicksLambda(
    private val startSeconds: Long,
    private val endSeconds: Long,
    private val handler: DefaultCollectOnlyDataHandler,
) : suspend (List<File>) -> Unit {
  override suspend fun invoke(tickFiles: List<File>) {
    tickFiles
        .filter {
          // Converting truncates milliseconds to whole seconds, so a file modified at 20999 ms
          // counts as second 20.
          val lastModSeconds = TimeUnit.MILLISECONDS.toSeconds(it.lastModified())
          // Both bounds are inclusive: with the range 10..20, files at second 10 and at second 20
          // are both dropped.
          lastModSeconds in startSeconds..endSeconds
        }
        .forEach {
          // The log tag is the handler's class name, not this class's.
          SensorLogger.debug(handler.javaClass.simpleName, "Dropping tick file " + it.name, emptyMap(), null)
          it.delete()
        }
  }
}
