/*
 * TripMapper that wraps each InfractionFlowSource in a DelegatingFlowSource.
 */
package app.sensing;

public final class ReadingTransformer implements TripMapper {
    public final Object preconditions;

    public ReadingTransformer(Object preconditions) {
        this.preconditions = preconditions;
    }

    @Override
    public final DelegatingFlowSource map(InfractionFlowSource infractionFlowSource) {
        // getClass throws NullPointerException when the held preconditions object is null, before
        // any wrapping happens.
        this.preconditions.getClass();
        return new DelegatingFlowSource(infractionFlowSource);
    }
}
