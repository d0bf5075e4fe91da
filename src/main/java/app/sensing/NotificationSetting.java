/*
 * Reports through isEnabled() whether a setting is currently switched on.
 */
package app.sensing;

public interface NotificationSetting {
    boolean isEnabled();
}
