package app.sensing;

public final class DispatcherProvider2 implements dagger.internal.Factory {

    public static final class InstanceHolder {
        public static final DispatcherProvider2 INSTANCE = new DispatcherProvider2();
    }

    /**
     * Hands out the static x0_2.a value on every call; nothing is created here.
     */
    @Override
    public Object get() {
        return kotlinx.coroutines.GlobalScope.INSTANCE;
    }
}
