/*
 * Supplies a Context to a Dagger graph: each get() asks the injected provider for an Application
 * and passes it to the module's provideContext. The static provideContext checks that the result
 * is not null before returning it.
 */
package com.talvario.drivewell.di;

import dagger.internal.Factory;

import android.app.Application;
import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HelperModule_ProvideContextFactory implements Factory<Context> {
  private final HelperModule module;

  private final Provider<Application> applicationProvider;

  public HelperModule_ProvideContextFactory(HelperModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static HelperModule_ProvideContextFactory create(HelperModule module,
      Provider<Application> applicationProvider) {
    return new HelperModule_ProvideContextFactory(module, applicationProvider);
  }

  public static Context provideContext(HelperModule instance, Application application) {
    Context context = instance.provideContext(application);
    // A null returned by the module fails here with an exception instead of reaching the caller.
    Preconditions.checkNotNull(context);
    return context;
  }
}
