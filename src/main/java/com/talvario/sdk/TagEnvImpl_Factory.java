/*
 * Dagger factory for TagEnvImpl: each get() takes a Context from the provider and passes it to
 * newInstance, which calls the constructor directly.
 */
package com.talvario.sdk;

import android.content.Context;

import javax.inject.Provider;
public final class TagEnvImpl_Factory implements dagger.internal.Factory<TagEnvImpl> {
  private final Provider<Context> contextProvider;

  public TagEnvImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TagEnvImpl get() {
    return newInstance(contextProvider.get());
  }

  public static TagEnvImpl_Factory create(Provider<Context> contextProvider) {
    return new TagEnvImpl_Factory(contextProvider);
  }

  public static TagEnvImpl newInstance(Context context) {
      return new TagEnvImpl(context);
  }
}
