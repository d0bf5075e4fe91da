package app.sensing;

public final class ReadingTransformer implements TripMapper {
    public final z3.a_2 preconditions;

    public ReadingTransformer(z3.a_2 preconditions) {
        this.preconditions = preconditions;
    }

    @Override
    public final DelegatingFlowSource map(InfractionFlowSource infractionFlowSource) {
        // getClass() throws NullPointerException when preconditions is null. Otherwise the source
        // is only wrapped.
        this.preconditions.getClass();
        return new DelegatingFlowSource(infractionFlowSource);
    }
}
