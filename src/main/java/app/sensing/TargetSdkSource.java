/*
 * Supplies one int through getData, which takes no arguments.
 */
package app.sensing;

public interface TargetSdkSource {
    int getData();
}
