package app.sensing;

public interface Availability {
    /**
     * A single boolean check; each implementation decides what counts as available.
     */
    boolean isAvailable();
}
