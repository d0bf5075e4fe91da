package app.sensing;

public interface Lifecycle3 {
    /**
     * Paired stop and start hooks; neither one returns a status.
     */
    void stop();
    void start();
}
