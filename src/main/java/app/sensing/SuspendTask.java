package app.sensing;

import kotlin.coroutines.Continuation;

/**
 * A single suspending call that completes with Unit once it resumes.
 */
public interface SuspendTask {
    Object awaitReady(Continuation<? super kotlin.Unit> continuation);
}
