/*
 * Dagger factory for the argument-free SensorEngineOneCmtCoreLogger. create returns a single
 * shared factory from InstanceHolder, while get() still builds a new logger on every call.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;
public final class SensorEngineOneCmtCoreLogger_Factory implements Factory<SensorEngineOneCmtCoreLogger> {
  @Override
  public SensorEngineOneCmtCoreLogger get() {
    return newInstance();
  }

  public static SensorEngineOneCmtCoreLogger_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SensorEngineOneCmtCoreLogger newInstance() {
    return new SensorEngineOneCmtCoreLogger();
  }

  public static final class InstanceHolder {
    /**
     * Held in a nested class so the JVM creates it lazily on first use, and only once.
     */
    private static final SensorEngineOneCmtCoreLogger_Factory INSTANCE = new SensorEngineOneCmtCoreLogger_Factory();

    public static SensorEngineOneCmtCoreLogger_Factory getInstance() {
      return INSTANCE;
    }
  }
}
