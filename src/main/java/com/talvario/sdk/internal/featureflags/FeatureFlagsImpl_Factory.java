/*
 * Dagger factory that builds FeatureFlagsImpl from a single InternalConfigExtensions dependency.
 * get() resolves the provider on each call and passes the result to newInstance, so two get()
 * calls return two distinct FeatureFlagsImpl objects.
 */
package com.talvario.sdk.internal.featureflags;

import dagger.internal.Factory;
import com.talvario.sdk.InternalConfigExtensions;

import javax.inject.Provider;
public final class FeatureFlagsImpl_Factory implements Factory<FeatureFlagsImpl> {
  private final Provider<InternalConfigExtensions> extensionsProvider;

  public FeatureFlagsImpl_Factory(Provider<InternalConfigExtensions> extensionsProvider) {
    this.extensionsProvider = extensionsProvider;
  }

  @Override
  public FeatureFlagsImpl get() {
    return newInstance(extensionsProvider.get());
  }

  public static FeatureFlagsImpl_Factory create(
      Provider<InternalConfigExtensions> extensionsProvider) {
    return new FeatureFlagsImpl_Factory(extensionsProvider);
  }

  public static FeatureFlagsImpl newInstance(InternalConfigExtensions extensions) {
    return new FeatureFlagsImpl(extensions);
  }
}
