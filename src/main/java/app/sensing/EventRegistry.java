package app.sensing;

public final class EventRegistry {
    public final com.google.android.gms.internal.location.c_2 listeners;
    /**
     * Single shared instance, created once when the class loads.
     */
    public static final EventRegistry instance = new EventRegistry();

    public EventRegistry() {
        this.listeners = new com.google.android.gms.internal.location.c_2(4);
    }
}
