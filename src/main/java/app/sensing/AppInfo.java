/*
 * Supplies the app's version and identifier strings to its callers.
 */
package app.sensing;

public interface AppInfo {
    String getAppVersion();

    String getAppId();
}
