/*
 * Supplies ProfileManagerImpl objects to Dagger by holding one Provider per constructor
 * dependency: the user manager, profile data store, configuration, pass-through requester, the two
 * date calculators and the profile setter. get() resolves all seven providers and passes the
 * results to newInstance, which calls the constructor in the same fixed order. create() is the
 * static entry that wraps a set of providers in a new factory, and newInstance can also build a
 * manager directly from ready objects.
 */
package com.talvario.sdk.internal.profile;

import dagger.internal.Factory;

import com.talvario.sdk.CoreProfileDataStore;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.internal.user.UserManagerInterface;
import com.talvario.sdk.types.Configuration;

import javax.inject.Provider;

public final class ProfileManagerImpl_Factory implements Factory<ProfileManagerImpl> {
  private final Provider<UserManagerInterface> userManagerProvider;

  private final Provider<CoreProfileDataStore> dataStoreProvider;

  private final Provider<Configuration> configurationProvider;

  private final Provider<PassThruRequester> passThruRequesterProvider;

  /**
   * As the other factories in this package show, both calculators and the ProfileSetter are each
   * constructed with a CoreProfileDataStore, so the manager gets a data store directly and also
   * through each of these helpers.
   */
  private final Provider<DaysRemainingInTrialCalculator> daysRemainingInTrialCalculatorProvider;

  private final Provider<StartRecordingDatePassedCalculator> startRecordingDatePassedCalculatorProvider;

  private final Provider<ProfileSetter> profileSetterProvider;

  public ProfileManagerImpl_Factory(Provider<UserManagerInterface> userManagerProvider,
      Provider<CoreProfileDataStore> dataStoreProvider,
      Provider<Configuration> configurationProvider,
      Provider<PassThruRequester> passThruRequesterProvider,
      Provider<DaysRemainingInTrialCalculator> daysRemainingInTrialCalculatorProvider,
      Provider<StartRecordingDatePassedCalculator> startRecordingDatePassedCalculatorProvider,
      Provider<ProfileSetter> profileSetterProvider) {
    this.userManagerProvider = userManagerProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.configurationProvider = configurationProvider;
    this.passThruRequesterProvider = passThruRequesterProvider;
    this.daysRemainingInTrialCalculatorProvider = daysRemainingInTrialCalculatorProvider;
    this.startRecordingDatePassedCalculatorProvider = startRecordingDatePassedCalculatorProvider;
    this.profileSetterProvider = profileSetterProvider;
  }

  @Override
  public ProfileManagerImpl get() {
    // Providers are resolved left to right in constructor order. get() always constructs a new
    // ProfileManagerImpl, so any caching must come from whatever wraps this factory.
    return newInstance(userManagerProvider.get(), dataStoreProvider.get(), configurationProvider.get(), passThruRequesterProvider.get(), daysRemainingInTrialCalculatorProvider.get(), startRecordingDatePassedCalculatorProvider.get(), profileSetterProvider.get());
  }

  public static ProfileManagerImpl_Factory create(
      Provider<UserManagerInterface> userManagerProvider,
      Provider<CoreProfileDataStore> dataStoreProvider,
      Provider<Configuration> configurationProvider,
      Provider<PassThruRequester> passThruRequesterProvider,
      Provider<DaysRemainingInTrialCalculator> daysRemainingInTrialCalculatorProvider,
      Provider<StartRecordingDatePassedCalculator> startRecordingDatePassedCalculatorProvider,
      Provider<ProfileSetter> profileSetterProvider) {
    return new ProfileManagerImpl_Factory(userManagerProvider, dataStoreProvider, configurationProvider, passThruRequesterProvider, daysRemainingInTrialCalculatorProvider, startRecordingDatePassedCalculatorProvider, profileSetterProvider);
  }

  /**
   * Argument order must match the ProfileManagerImpl constructor exactly. Reordering here and in
   * the constructor has to be done together, or the two drift apart.
   */
  public static ProfileManagerImpl newInstance(UserManagerInterface userManager,
      CoreProfileDataStore dataStore, Configuration configuration,
      PassThruRequester passThruRequester,
      DaysRemainingInTrialCalculator daysRemainingInTrialCalculator,
      StartRecordingDatePassedCalculator startRecordingDatePassedCalculator,
      ProfileSetter profileSetter) {
    return new ProfileManagerImpl(userManager, dataStore, configuration, passThruRequester, daysRemainingInTrialCalculator, startRecordingDatePassedCalculator, profileSetter);
  }
}
