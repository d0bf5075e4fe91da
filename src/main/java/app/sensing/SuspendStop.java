package app.sensing;

public interface SuspendStop {
    /**
     * Takes the continuation as its only argument and returns an untyped Object.
     */
    Object run(kotlin.coroutines.c_2<? super o8.o_2> continuation);
}
