/*
 * Produces Android12ForegroundServiceUnblocker objects from an Android Context and a
 * ForegroundLauncherTriggerReceiver. get() resolves both Providers and passes them, context first,
 * to newInstance, which calls the constructor.
 */
package com.talvario.sdk.internal.service;

import dagger.internal.Factory;

import android.content.Context;

import com.talvario.sdk.ForegroundLauncherTriggerReceiver;

import javax.inject.Provider;

public final class Android12ForegroundServiceUnblocker_Factory implements Factory<Android12ForegroundServiceUnblocker> {
  private final Provider<Context> contextProvider;

  /**
   * The receiver comes from injection, so each unblocker built by get() uses whatever
   * ForegroundLauncherTriggerReceiver the provider returns, shared or fresh according to its
   * scope.
   */
  private final Provider<ForegroundLauncherTriggerReceiver> receiverProvider;

  public Android12ForegroundServiceUnblocker_Factory(Provider<Context> contextProvider,
      Provider<ForegroundLauncherTriggerReceiver> receiverProvider) {
    this.contextProvider = contextProvider;
    this.receiverProvider = receiverProvider;
  }

  @Override
  public Android12ForegroundServiceUnblocker get() {
    return newInstance(contextProvider.get(), receiverProvider.get());
  }

  public static Android12ForegroundServiceUnblocker_Factory create(
      Provider<Context> contextProvider,
      Provider<ForegroundLauncherTriggerReceiver> receiverProvider) {
    return new Android12ForegroundServiceUnblocker_Factory(contextProvider, receiverProvider);
  }

  public static Android12ForegroundServiceUnblocker newInstance(Context context,
      ForegroundLauncherTriggerReceiver receiver) {
    return new Android12ForegroundServiceUnblocker(context, receiver);
  }
}
