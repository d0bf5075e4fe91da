package app.sensing;

public interface Flag {
    /**
     * Single boolean switch; each implementation chooses where the value comes from.
     */
    boolean isEnabled();
}
