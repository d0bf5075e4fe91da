package app.sensing;

/**
 * Declares no members, so implementing it adds no obligations to a type.
 */
public interface Marker {
}
