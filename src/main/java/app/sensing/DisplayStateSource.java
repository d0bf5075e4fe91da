package app.sensing;

/**
 * Supplies the flow of display states that a display spy consumes.
 */
public interface DisplayStateSource {
    kotlinx.coroutines.flow.Flow<StatusProbe> get();
}
