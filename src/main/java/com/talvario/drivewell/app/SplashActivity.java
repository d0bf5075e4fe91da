/*
 * Startup screen that prepares client configuration and marketing materials off the main thread,
 * then hands over to the main activity. onCreate installs the splash screen and starts
 * CheckClientConfigTask. Its background step settles the active configuration for the current
 * sign-in state, then readies marketing materials. onPostExecute either launches the main activity
 * or shows a config error toast and closes. launchMainActivity first fetches the profile for
 * authenticated users, and getMainActivity picks the activity class by probing candidate class
 * names.
 */
package com.talvario.drivewell.app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.splashscreen.SplashScreen;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.configuration.ClientConfiguration;
import com.talvario.drivewell.app.configuration.ConfigType;
import com.talvario.drivewell.util.DataCache;
import com.talvario.sdk.CLog;
import com.talvario.sdk.UserManager;
import com.talvario.sdk.types.Profile;

public class SplashActivity extends androidx.appcompat.app.AppCompatActivity  {

    private static final String TAG = "SplashActivity";


    /**
     * Probes by loading the class by name; only ClassNotFoundException counts as absent.
     */
    private boolean classExists(String clazz) {
        try {
            Class.forName(clazz);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /**
     * Strips a trailing .qa and then a trailing .dev to get the code package, so
     * com.example.app.dev.qa gives com.example.app while com.example.app.qa.dev loses only .dev.
     * The component keeps the full installed package with the chosen class. The first class found
     * among base.DwApp, base.app.DwApp and the fixed com.talvario.drivewell.DwApp wins; otherwise
     * com.talvario.drivewell.app.DwApp is used without a check.
     */
    private ComponentName getMainActivity() {
        String packageName = this.getPackageName();
        String packageNameBase = packageName;

        if (packageNameBase.endsWith(".qa")) {
            packageNameBase = packageName.substring(0, packageName.length() - 3);
        }

        if (packageNameBase.endsWith(".dev")) {
            packageNameBase = packageNameBase.substring(0, packageNameBase.length() - 4);
        }


        if (classExists(packageNameBase + ".DwApp")) {
            return new ComponentName(packageName, packageNameBase + ".DwApp");
        } else if (classExists(packageNameBase + ".app.DwApp")) {
            return new ComponentName(packageName, packageNameBase + ".app.DwApp");
        } else if (classExists("com.talvario.drivewell.DwApp")) {
            return new ComponentName(this, "com.talvario.drivewell.DwApp");
        } else {
            return new ComponentName(this, "com.talvario.drivewell.app.DwApp");
        }
    }

    /**
     * Both a fetched profile and a fetch error end in the same launch and finish, so a failed
     * fetch only leaves DataCache without the profile; unauthenticated users are launched at once.
     */
    private void launchMainActivity() {
        if (UserManager.get(this).isAuthenticated()) {
            UserManager.get(this).<Profile>getProfile(new com.google.gson.reflect.TypeToken<Profile>() {}.getType(), new io.reactivex.Observer<Profile>() {
                @Override
                public void onSubscribe(io.reactivex.disposables.Disposable disposable) {

                }

                @Override
                public void onNext(Profile profile) {
                    DataCache.get().post(profile);
                    Intent intent = new Intent();
                    intent.setComponent(getMainActivity());
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(Throwable throwable) {
                    CLog.e(TAG, "Error fetching initial profile", throwable);
                    Intent intent = new Intent();
                    intent.setComponent(getMainActivity());
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            Intent intent = new Intent();
            intent.setComponent(getMainActivity());
            startActivity(intent);
            finish();
        }
    }

    public class CheckClientConfigTask extends AsyncTask<Void, Void, Boolean> {

        final Context context;

        public CheckClientConfigTask(Context context) {
            this.context = context;
        }

        /**
         * Settles which ClientConfiguration is active. When signed in, a user config is kept and a
         * refresh is scheduled, while a company config is replaced by a user config fetched now.
         * When signed out, the cached remote company config is restored and a refresh is
         * scheduled, or else one is fetched now. Any fetch exception, or a config type not
         * handled, gives false.
         */
        private Boolean setupClientConfiguration() {

            CLog.d(TAG, "Splash background task");

            DwApplication app = (DwApplication) getApplication();
            ClientConfiguration currentConfig = app.mClientConfigManager.getActiveConfiguration();


            if (app.getModel().isAuthenticated()) {
                switch (currentConfig.getConfigType()) {
                    case USER_CONFIG:
                        /*
                         * This is a dynamic config, so we should update the current one.
                         */
                        app.mClientConfigManager.scheduleFetch();
                        return true;
                    case EMBEDDED_COMPANY_CONFIG:
                    case REMOTE_COMPANY_CONFIG:
                        /*
                         * On a login the active configuration can change from company to user type
                         */
                        try {
                            ClientConfiguration userConfig = app.mClientConfigManager
                                    .getProvider(ConfigType.USER_CONFIG)
                                    .fetchConfiguration();
                            app.mClientConfigManager.setActiveConfiguration(userConfig);
                            return true;
                        } catch (Exception ex) {
                            CLog.e(TAG, "Failed to obtain user ui configuration", ex);
                            return false;
                        }


                }

            } else {
                switch (currentConfig.getConfigType()) {
                    case EMBEDDED_COMPANY_CONFIG:
                    case USER_CONFIG:
                    case REMOTE_COMPANY_CONFIG:
                        /*
                         * Ensure that the active configuration is the company one.
                         */
                        if (app.mClientConfigManager.tryRestoreCachedConfigToActive(ConfigType.REMOTE_COMPANY_CONFIG)) {
                            /*
                             * We managed to restore the config, lets fetch a new one to see if it changed.
                             */
                            app.mClientConfigManager.scheduleFetch();
                            return true;
                        } else {
                            try {
                                ClientConfiguration companyConfig = app.mClientConfigManager
                                        .getProvider(ConfigType.REMOTE_COMPANY_CONFIG)
                                        .fetchConfiguration();
                                app.mClientConfigManager.setActiveConfiguration(companyConfig);
                                return true;
                            } catch (Exception ex) {
                                CLog.e(TAG, "Failed to obtain user agnostic ui configuration", ex);
                                return false;
                            }
                        }
                }
            }
            return false;
        }

        /**
         * Runs the manager's setup on this background thread and reports whether the manager ended
         * up ready.
         */
        private Boolean setupMarketingMaterials() {
            MarketingMaterialsManager.get(context).setupOnBackgroundThread();
            return (MarketingMaterialsManager.get(context).isReady());
        }

        @Override
        public Boolean doInBackground(Void... voids) {
            // && stops early, so marketing materials are not set up when configuration fails.
            return setupClientConfiguration() && setupMarketingMaterials();
        }

        @Override
        public void onPostExecute(Boolean setupSuccess) {
            // On failure the user sees the config error toast and the splash closes without
            // opening the main activity.
            if (setupSuccess) {
                launchMainActivity();
            } else {
                Toast.makeText(SplashActivity.this, getString(R.string.config_error_notification), Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // install the splash screen (on Android 12 (S) and above the system's own splash is used)
        SplashScreen splashScreen = SplashScreen.installSplashScreen(this);
        super.onCreate(savedInstanceState);
        // The task ends this activity on both paths, either through launchMainActivity or through
        // finish after the toast.
        new CheckClientConfigTask(this).execute();
        // A condition that always returns true keeps the splash drawn for as long as this activity
        // is shown, until the task moves on.
        if (getResources().getBoolean(R.bool.should_show_only_default_splash_screen_on_android12_and_above)) {
            // keep the splash screen shown
            splashScreen.setKeepOnScreenCondition(() -> true);
        }
    }
}
