package com.talvario.sdk;

import android.content.Context;

import n8.a_2;

/**
 * Each call to get builds a new TagEnvImpl from whatever context the provider returns at that
 * moment.
 */
public final class TagEnvImpl_Factory implements a8.c_2<TagEnvImpl> {
  private final a_2<Context> contextProvider;

  public TagEnvImpl_Factory(a_2<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TagEnvImpl get() {
    return newInstance(contextProvider.get());
  }

  public static TagEnvImpl_Factory create(a_2<Context> contextProvider) {
    return new TagEnvImpl_Factory(contextProvider);
  }

  public static TagEnvImpl newInstance(Context context) {
      return new TagEnvImpl(context);
  }
}
