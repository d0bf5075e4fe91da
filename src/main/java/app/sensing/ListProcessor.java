package app.sensing;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Processes a list of files against a store; a suspending call, so it returns an untyped result.
 */
public interface ListProcessor {
    Object aggregate(List<File> files, AsyncStore store, Continuation<? super Unit> continuation);
}
