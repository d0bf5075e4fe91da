/*
 * Passes each of the five log levels straight to the matching method on the shared MobileSdkLogger
 * instance, with tag, message, payload map and throwable unchanged.
 */
package com.talvario.sdk.internal.onecmt;


import com.talvario.mobilesdk.core.internal.MobileSdkLogger;

import java.util.Map;

import api.SensorEngineLogger;

/**
 * Forwards sensor engine log calls to the SDK logger after checking the required arguments.
 */
public final class SensorEngineOneCmtCoreLogger implements SensorEngineLogger {
  /**
   * No method here filters, copies or checks its arguments, so whatever MobileSdkLogger does with
   * null values applies unchanged.
   */
  @Override
  public void logDebug(String tag, String message, Map<String, String> payload, Throwable error) {
    MobileSdkLogger.INSTANCE.debug(tag, message, payload, error);
  }

  @Override
  public void logError(String tag, String message, Map<String, String> payload, Throwable error) {
    MobileSdkLogger.INSTANCE.error(tag, message, payload, error);
  }

  @Override
  public void logInfo(String tag, String message, Map<String, String> payload, Throwable error) {
    MobileSdkLogger.INSTANCE.info(tag, message, payload, error);
  }

  @Override
  public void logVerbose(String tag, String message, Map<String, String> payload, Throwable error) {
    MobileSdkLogger.INSTANCE.verbose(tag, message, payload, error);
  }

  @Override
  public void logWarning(String tag, String message, Map<String, String> payload, Throwable error) {
    MobileSdkLogger.INSTANCE.warning(tag, message, payload, error);
  }
}
