/*
 * Dagger factory producing ServerTimeUpdaterImpl from a TimeProvider and a FilterEngineInterface.
 * create stores the two providers. get() resolves each of them once per call and hands them to
 * newInstance, which invokes the constructor, so every get() yields a fresh object.
 */
package com.talvario.sdk.internal.engine;

import dagger.internal.Factory;
import com.talvario.mobilesdk.core.internal.TimeProvider;

import javax.inject.Provider;
public final class ServerTimeUpdaterImpl_Factory implements Factory<ServerTimeUpdaterImpl> {
  private final Provider<TimeProvider> timeProvider;

  private final Provider<FilterEngineInterface> filterEngineProvider;

  public ServerTimeUpdaterImpl_Factory(Provider<TimeProvider> timeProvider,
      Provider<FilterEngineInterface> filterEngineProvider) {
    this.timeProvider = timeProvider;
    this.filterEngineProvider = filterEngineProvider;
  }

  @Override
  public ServerTimeUpdaterImpl get() {
    // The time provider is resolved before the filter engine, matching the constructor parameter
    // order.
    return newInstance(timeProvider.get(), filterEngineProvider.get());
  }

  public static ServerTimeUpdaterImpl_Factory create(Provider<TimeProvider> timeProvider,
      Provider<FilterEngineInterface> filterEngineProvider) {
    return new ServerTimeUpdaterImpl_Factory(timeProvider, filterEngineProvider);
  }

  public static ServerTimeUpdaterImpl newInstance(TimeProvider timeProvider,
      FilterEngineInterface filterEngine) {
    return new ServerTimeUpdaterImpl(timeProvider, filterEngine);
  }
}
