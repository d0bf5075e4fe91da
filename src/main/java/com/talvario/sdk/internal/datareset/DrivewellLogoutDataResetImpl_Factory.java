/*
 * Dagger factory that assembles a DrivewellLogoutDataResetImpl from an AuthenticationManager, a
 * PassThruRequester and SharedPreferences. create only stores the three providers, so no
 * dependency is resolved until get() runs. Each get() call reads all three providers in that order
 * and passes the results by position to newInstance, which calls the constructor directly. The
 * instance it builds is not kept between calls.
 */
package com.talvario.sdk.internal.datareset;

import dagger.internal.Factory;
import android.content.SharedPreferences;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.sdk.PassThruRequester;

import javax.inject.Provider;
public final class DrivewellLogoutDataResetImpl_Factory implements Factory<DrivewellLogoutDataResetImpl> {
  private final Provider<AuthenticationManager> authenticationManagerProvider;

  private final Provider<PassThruRequester> passThruRequesterProvider;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public DrivewellLogoutDataResetImpl_Factory(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PassThruRequester> passThruRequesterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.passThruRequesterProvider = passThruRequesterProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public DrivewellLogoutDataResetImpl get() {
    // Argument order must match the constructor's parameter order; the three parameter types all
    // differ, so a swapped argument would fail to compile rather than miswire silently.
    return newInstance(authenticationManagerProvider.get(), passThruRequesterProvider.get(), sharedPreferencesProvider.get());
  }

  public static DrivewellLogoutDataResetImpl_Factory create(
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<PassThruRequester> passThruRequesterProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new DrivewellLogoutDataResetImpl_Factory(authenticationManagerProvider, passThruRequesterProvider, sharedPreferencesProvider);
  }

  public static DrivewellLogoutDataResetImpl newInstance(AuthenticationManager authenticationManager,
      PassThruRequester passThruRequester, SharedPreferences sharedPreferences) {
    return new DrivewellLogoutDataResetImpl(authenticationManager, passThruRequester, sharedPreferences);
  }
}
