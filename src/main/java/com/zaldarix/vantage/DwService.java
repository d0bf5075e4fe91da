/*
 * Service subclass with no changes of its own; DwApp.getServiceClass returns this class.
 */
package com.zaldarix.vantage;

public class DwService extends com.talvario.drivewell.app.DwService {
}
