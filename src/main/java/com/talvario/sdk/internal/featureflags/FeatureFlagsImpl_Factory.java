package com.talvario.sdk.internal.featureflags;

import a8.c_2;

import com.talvario.sdk.InternalConfigExtensions;

import n8.a_2;

/**
 * FeatureFlagsImpl depends only on InternalConfigExtensions, which is fetched on each get().
 */
public final class FeatureFlagsImpl_Factory implements c_2<FeatureFlagsImpl> {
  private final a_2<InternalConfigExtensions> extensionsProvider;

  public FeatureFlagsImpl_Factory(a_2<InternalConfigExtensions> extensionsProvider) {
    this.extensionsProvider = extensionsProvider;
  }

  @Override
  public FeatureFlagsImpl get() {
    // A new FeatureFlagsImpl is built per call, so flags read at different times may come from
    // different extension objects.
    return newInstance(extensionsProvider.get());
  }

  public static FeatureFlagsImpl_Factory create(
      a_2<InternalConfigExtensions> extensionsProvider) {
    return new FeatureFlagsImpl_Factory(extensionsProvider);
  }

  public static FeatureFlagsImpl newInstance(InternalConfigExtensions extensions) {
    return new FeatureFlagsImpl(extensions);
  }
}
