package app.sensing;

/**
 * Marks a class that sets up the engine's JSON serializers.
 */
public interface SerializerFactory {
}
