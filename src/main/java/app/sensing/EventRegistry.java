/*
 * Keeps a process-wide list of registered objects in one static instance, filled through
 * addRecorder.
 */
package app.sensing;

public final class EventRegistry {
    public final java.util.List<Object> listeners;
    public static final EventRegistry instance = new EventRegistry();

    public EventRegistry() {
        // A copy-on-write list allows concurrent adds and reads without locking; duplicate adds
        // are kept.
        this.listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
    }

    /**
     * Registers the engine's recorder with the shared instance.
     */
    public static void addRecorder(Object recorder) {
        instance.listeners.add(recorder);
    }
}
