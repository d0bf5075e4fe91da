/*
 * Supplies a JsonRecordingReader through getValue.
 */
package app.sensing;

public interface ValueProvider {
    JsonRecordingReader getValue();
}
