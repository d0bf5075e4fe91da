/*
 * Dagger factory that obtains a SessionActivator from a CoreRegistrar through
 * OneCmtCoreModule.Companion.provideSessionActivator. get() resolves the registrar from its
 * provider on every call and passes it to the static method. A null activator from the module is
 * turned into an exception by Preconditions.checkNotNull.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import com.talvario.mobilesdk.core.internal.CoreRegistrar;
import com.talvario.mobilesdk.core.internal.SessionActivator;

import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class OneCmtCoreModule_Companion_ProvideSessionActivatorFactory implements Factory<SessionActivator> {
  private final Provider<CoreRegistrar> internalApiProvider;

  public OneCmtCoreModule_Companion_ProvideSessionActivatorFactory(
      Provider<CoreRegistrar> internalApiProvider) {
    this.internalApiProvider = internalApiProvider;
  }

  @Override
  public SessionActivator get() {
    return provideSessionActivator(internalApiProvider.get());
  }

  public static OneCmtCoreModule_Companion_ProvideSessionActivatorFactory create(
      Provider<CoreRegistrar> internalApiProvider) {
    return new OneCmtCoreModule_Companion_ProvideSessionActivatorFactory(internalApiProvider);
  }

  /**
   * Usable without a Dagger graph when the registrar is already at hand; the null check is the
   * same as on the get() path.
   */
  public static SessionActivator provideSessionActivator(CoreRegistrar internalApi) {
    SessionActivator activator = OneCmtCoreModule.Companion.provideSessionActivator(internalApi);
    Preconditions.checkNotNull(activator);
    return activator;
  }
}
