package app.sensing;

import hashing.HashCombiner;

public final class SessionFactory3 implements StreamFactory {
    public final HashCombiner factory;

    public SessionFactory3(HashCombiner hashCombiner) {
        this.factory = hashCombiner;
    }

    @Override
    public final DelegatingEventSource create(RecordFlowSource tracker) {
        return new DelegatingEventSource(tracker);
    }
}
