/*
 * Callback that receives a detected activity type as a plain int code.
 */
package app.sensing;

public interface ActivityTypeListener {
    void onActivityType(int detectedActivity);
}
