/*
 * Notification receiver subclass that adds nothing to its base class.
 */
package com.zaldarix.vantage;

public class ServiceNotificationReceiver extends com.talvario.drivewell.app.ServiceNotificationReceiver {
}
