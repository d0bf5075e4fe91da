/*
 * Callback contract taking each EngineEvent through a single onEvent call.
 */
package app.sensing;

public interface EventListener {
    void onEvent(EngineEvent event);
}
