package app.sensing;


public final class SessionFactory3 implements StreamFactory {
    public final Object factory;

    public SessionFactory3(Object hashCombiner) {
        this.factory = hashCombiner;
    }

    @Override
    public final DelegatingEventSource create(RecordFlowSource tracker) {
        return new DelegatingEventSource(tracker);
    }
}
