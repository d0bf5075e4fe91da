/*
 * Suspending filter that takes a list of files and yields a list.
 */
package app.sensing;

import java.io.File;
import java.util.List;

import kotlin.coroutines.Continuation;

public interface FileFilterUseCase {
    Object filterFiles(List<? extends File> files, Continuation<? super List<? extends File>> continuation);
}
