package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.UploadFilesCoroutine;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Suspend-based access to stored upload files. useFiles hands the file list to a suspending block
 * and returns the block's result.
 */
public interface FileOperations {
    Object flush(Continuation<? super Unit> continuation);

    Object storeFile(UploadFilesCoroutine uploadFilesCoroutine, Continuation continuation);

    <R> Object useFiles(Function2<? super List<? extends File>, ? super Continuation<? super R>, ? extends Object> function2, Continuation<? super R> continuation);
}
