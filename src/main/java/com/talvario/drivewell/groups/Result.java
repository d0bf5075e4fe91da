package com.talvario.drivewell.groups;

/**
 * The outcome of a fetch: the value, or the error that stopped it.
 */
public class Result<T> {
    private final T result;
    private final Throwable error;

    public Result(T result, Throwable error) {
        this.result = result;
        this.error = error;
    }

    public T getResult() {
        return result;
    }

    public Throwable getError() {
        return error;
    }
}
