package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.DeleteAllFilesLambda;

import kotlin.coroutines.Continuation;

public interface SuspendRunner {
    <R> Object run(kotlin.jvm.functions.Function1<? super Continuation<? super R>, ? extends Object> function1, Continuation<? super R> continuation);

    Object deleteAllFiles(DeleteAllFilesLambda deleteAllFilesLambda, Continuation continuation);
}
