package com.talvario.sdk.internal.engine;

import a8.c_2;

import com.talvario.mobilesdk.core.internal.TimeProvider;

import n8.a_2;

/**
 * Supplies ServerTimeUpdaterImpl with a TimeProvider and a FilterEngineInterface, both fetched
 * only when get() runs.
 */
public final class ServerTimeUpdaterImpl_Factory implements c_2<ServerTimeUpdaterImpl> {
  private final a_2<TimeProvider> timeProvider;

  private final a_2<FilterEngineInterface> filterEngineProvider;

  public ServerTimeUpdaterImpl_Factory(a_2<TimeProvider> timeProvider,
      a_2<FilterEngineInterface> filterEngineProvider) {
    this.timeProvider = timeProvider;
    this.filterEngineProvider = filterEngineProvider;
  }

  @Override
  public ServerTimeUpdaterImpl get() {
    // Every call builds a separate ServerTimeUpdaterImpl. Two calls never return the same object.
    return newInstance(timeProvider.get(), filterEngineProvider.get());
  }

  public static ServerTimeUpdaterImpl_Factory create(a_2<TimeProvider> timeProvider,
      a_2<FilterEngineInterface> filterEngineProvider) {
    return new ServerTimeUpdaterImpl_Factory(timeProvider, filterEngineProvider);
  }

  /**
   * Argument order follows the ServerTimeUpdaterImpl constructor: time source first, engine
   * second.
   */
  public static ServerTimeUpdaterImpl newInstance(TimeProvider timeProvider,
      FilterEngineInterface filterEngine) {
    return new ServerTimeUpdaterImpl(timeProvider, filterEngine);
  }
}
