/*
 * Dagger factory that is shared through its holder and returns a new RecordedTriggerEventMapper on
 * every get.
 */
package app.sensing;

public final class RecordedTriggerEventMapperFactory implements dagger.internal.Factory {
    public RecordedTriggerEventMapperFactory() {}

    @Override
    public Object get() {
        return new RecordedTriggerEventMapper();
    }

    public static final class RecordedTriggerEventMapperFactoryHolder {
        public static final RecordedTriggerEventMapperFactory INSTANCE = new RecordedTriggerEventMapperFactory();
    }
}
