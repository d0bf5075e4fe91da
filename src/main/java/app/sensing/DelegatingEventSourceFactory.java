/*
 * Wraps each RecordFlowSource it is given in a new DelegatingEventSource and keeps no reference to
 * the result.
 */
package app.sensing;


public final class DelegatingEventSourceFactory implements StreamFactory {
    public final Object factory;

    public DelegatingEventSourceFactory(Object hashCombiner) {
        this.factory = hashCombiner;
    }

    @Override
    public final DelegatingEventSource create(RecordFlowSource tracker) {
        return new DelegatingEventSource(tracker);
    }
}
