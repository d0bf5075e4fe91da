/*
 * A Dagger factory that returns a new EmptyHolder on every get(). ConfigHolder keeps one shared
 * factory instance.
 */
package app.sensing;

public final class ConfigProvider implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return new EmptyHolder();
    }

    public static final class ConfigHolder {
        public static final ConfigProvider INSTANCE = new ConfigProvider();
    }
}
