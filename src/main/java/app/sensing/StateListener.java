/*
 * Called with an active flag and the new filter configuration when the state changes.
 */
package app.sensing;

public interface StateListener {
    void onStateChanged(boolean active, FilterConfigResult newFilterConfig);
}
