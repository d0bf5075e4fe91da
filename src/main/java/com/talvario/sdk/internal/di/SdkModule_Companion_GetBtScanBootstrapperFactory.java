/*
 * Dagger factory that obtains the BtScanBootstrapper through
 * SdkModule.Companion.getBtScanBootstrapper, given InternalConfigExtensions and two providers, one
 * for BtScan8Bootstrapper and one for LegacyBtScanBootstrapperFactory. Unlike the other factories
 * here, get() resolves only the extensions and passes the two bootstrapper providers through
 * unresolved, which leaves it to the module whether and when either is read. A null result is
 * rejected by Preconditions.checkNotNull.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import com.talvario.sdk.BtScan8Bootstrapper;
import com.talvario.sdk.BtScanBootstrapper;
import com.talvario.sdk.InternalConfigExtensions;
import com.talvario.sdk.LegacyBtScanBootstrapperFactory;

import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class SdkModule_Companion_GetBtScanBootstrapperFactory implements Factory<BtScanBootstrapper> {
  private final Provider<InternalConfigExtensions> extensionsProvider;

  private final Provider<BtScan8Bootstrapper> btScan8BootstrapperProvider;

  private final Provider<LegacyBtScanBootstrapperFactory> legacyBootstrapperFactoryProvider;

  public SdkModule_Companion_GetBtScanBootstrapperFactory(
      Provider<InternalConfigExtensions> extensionsProvider,
      Provider<BtScan8Bootstrapper> btScan8BootstrapperProvider,
      Provider<LegacyBtScanBootstrapperFactory> legacyBootstrapperFactoryProvider) {
    this.extensionsProvider = extensionsProvider;
    this.btScan8BootstrapperProvider = btScan8BootstrapperProvider;
    this.legacyBootstrapperFactoryProvider = legacyBootstrapperFactoryProvider;
  }

  @Override
  public BtScanBootstrapper get() {
    // Passing Provider objects rather than values keeps both bootstrappers unbuilt at this point;
    // this call itself resolves only the InternalConfigExtensions.
    return getBtScanBootstrapper(extensionsProvider.get(), btScan8BootstrapperProvider, legacyBootstrapperFactoryProvider);
  }

  public static SdkModule_Companion_GetBtScanBootstrapperFactory create(
      Provider<InternalConfigExtensions> extensionsProvider,
      Provider<BtScan8Bootstrapper> btScan8BootstrapperProvider,
      Provider<LegacyBtScanBootstrapperFactory> legacyBootstrapperFactoryProvider) {
    return new SdkModule_Companion_GetBtScanBootstrapperFactory(extensionsProvider, btScan8BootstrapperProvider, legacyBootstrapperFactoryProvider);
  }

  /**
   * Takes providers for the two bootstrapper inputs, so a caller outside Dagger must wrap ready
   * objects in Provider instances.
   */
  public static BtScanBootstrapper getBtScanBootstrapper(InternalConfigExtensions extensions,
      Provider<BtScan8Bootstrapper> btScan8BootstrapperProvider,
      Provider<LegacyBtScanBootstrapperFactory> legacyBootstrapperFactoryProvider) {
    BtScanBootstrapper btScanBootstrapper = SdkModule.Companion.getBtScanBootstrapper(extensions, btScan8BootstrapperProvider, legacyBootstrapperFactoryProvider);
    Preconditions.checkNotNull(btScanBootstrapper);
    return btScanBootstrapper;
  }
}
