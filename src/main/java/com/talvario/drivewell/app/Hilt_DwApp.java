/*
 * Activity base that injects dependencies into the DwApp subclass once its context is available,
 * through the activity component's DwApp injector.
 */
package com.talvario.drivewell.app;

import android.content.Context;

abstract class Hilt_DwApp extends TabActivity {
  private boolean injected = false;

  public Hilt_DwApp() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        Hilt_DwApp.this.inject();
      }
    });
  }

  @Override
  public void inject() {
    // Prevents a second injection if inject() runs again.
    if (injected) {
      return;
    }
    injected = true;
    ((DwApp_GeneratedInjector) generatedComponent()).injectDwApp(((DwApp) this));
  }
}
