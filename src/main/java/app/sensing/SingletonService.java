package app.sensing;

/**
 * The single instance SingletonServiceProvider hands out on every get(). Nothing reads it, so it
 * declares no state.
 */
public enum SingletonService {
    INSTANCE
}
