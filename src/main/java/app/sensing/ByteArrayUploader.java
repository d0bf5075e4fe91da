/*
 * Suspending upload of a byte array with its range; the Continuation argument and Object return
 * follow Kotlin's suspend-function calling convention.
 */
package app.sensing;

import kotlin.Unit;

import com.dratetec.mobilesdk.sensorengine.internal.uploader.model.ByteArrayWithRange;

import kotlin.coroutines.Continuation;

public interface ByteArrayUploader {
    Object upload(ByteArrayWithRange byteArrayWithRange, Continuation<? super Unit> continuation);
}
