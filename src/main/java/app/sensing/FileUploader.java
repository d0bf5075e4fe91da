/*
 * Kotlin suspend-style upload of one File, completing with Unit through the Continuation.
 */
package app.sensing;

import kotlin.Unit;

import java.io.File;

import kotlin.coroutines.Continuation;

public interface FileUploader {
    Object uploadFile(File file, Continuation<? super Unit> continuation);
}
