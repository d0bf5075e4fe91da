/*
 * Dagger factory that builds a HardBrakeDetectorImpl from a SensorEngineHardBrakeDetector and a
 * CoroutineScope, each drawn from its own Provider. get() reads both providers on every call and
 * hands the results to newInstance, so whether the same engine or scope is reused depends on how
 * those providers are scoped.
 */
package com.talvario.sdk.hardbrake;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;

import api.SensorEngineHardBrakeDetector;

import javax.inject.Provider;
public final class HardBrakeDetectorImpl_Factory implements Factory<HardBrakeDetectorImpl> {
  private final Provider<SensorEngineHardBrakeDetector> engineProvider;

  private final Provider<CoroutineScope> scopeProvider;

  public HardBrakeDetectorImpl_Factory(Provider<SensorEngineHardBrakeDetector> engineProvider,
      Provider<CoroutineScope> scopeProvider) {
    this.engineProvider = engineProvider;
    this.scopeProvider = scopeProvider;
  }

  @Override
  public HardBrakeDetectorImpl get() {
    return newInstance(engineProvider.get(), scopeProvider.get());
  }

  public static HardBrakeDetectorImpl_Factory create(Provider<SensorEngineHardBrakeDetector> engineProvider,
      Provider<CoroutineScope> scopeProvider) {
    return new HardBrakeDetectorImpl_Factory(engineProvider, scopeProvider);
  }

  /**
   * Static path that bypasses the providers, for a caller that already holds both dependencies.
   */
  public static HardBrakeDetectorImpl newInstance(SensorEngineHardBrakeDetector engine,
      CoroutineScope scope) {
    return new HardBrakeDetectorImpl(engine, scope);
  }
}
