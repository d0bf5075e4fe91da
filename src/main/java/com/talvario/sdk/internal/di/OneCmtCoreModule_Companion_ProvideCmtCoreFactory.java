/*
 * Dagger factory that builds the CmtCore from an Android Context, a ServiceConfiguration and a
 * Configuration through OneCmtCoreModule.Companion.provideCmtCore. Other factories in this package
 * take a Provider<CmtCore> and derive an AppInfoManager, an AuthenticationManager, an OkHttpClient
 * and a CoreRegistrar from it. That CoreRegistrar in turn feeds the profile-manager, version, sync
 * and session-activator factories. A null core is rejected with Preconditions.checkNotNull.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import android.content.Context;

import com.talvario.mobilesdk.core.api.CmtCore;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.types.ServiceConfiguration;

import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class OneCmtCoreModule_Companion_ProvideCmtCoreFactory implements Factory<CmtCore> {
  private final Provider<Context> contextProvider;

  private final Provider<ServiceConfiguration> serviceConfigurationProvider;

  private final Provider<Configuration> configurationProvider;

  public OneCmtCoreModule_Companion_ProvideCmtCoreFactory(Provider<Context> contextProvider,
      Provider<ServiceConfiguration> serviceConfigurationProvider,
      Provider<Configuration> configurationProvider) {
    this.contextProvider = contextProvider;
    this.serviceConfigurationProvider = serviceConfigurationProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public CmtCore get() {
    // All three providers are read on each call, in the order context, service configuration,
    // configuration, which matches provideCmtCore's parameters.
    return provideCmtCore(contextProvider.get(), serviceConfigurationProvider.get(), configurationProvider.get());
  }

  public static OneCmtCoreModule_Companion_ProvideCmtCoreFactory create(
      Provider<Context> contextProvider, Provider<ServiceConfiguration> serviceConfigurationProvider,
      Provider<Configuration> configurationProvider) {
    return new OneCmtCoreModule_Companion_ProvideCmtCoreFactory(contextProvider, serviceConfigurationProvider, configurationProvider);
  }

  public static CmtCore provideCmtCore(Context context, ServiceConfiguration serviceConfiguration,
      Configuration configuration) {
    CmtCore core = OneCmtCoreModule.Companion.provideCmtCore(context, serviceConfiguration, configuration);
    Preconditions.checkNotNull(core);
    return core;
  }
}
