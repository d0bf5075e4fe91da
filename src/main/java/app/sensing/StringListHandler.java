package app.sensing;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Processes a list of string keys as a suspending call that returns Unit.
 */
public interface StringListHandler {
    Object processKeys(List<String> list, Continuation<? super kotlin.Unit> continuation);
}
