package app.sensing;

/**
 * Base of every processor configuration a detection state asks for. Processors pick the
 * configuration they handle by its runtime class.
 */
public abstract class FilterState {
}
