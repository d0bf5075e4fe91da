/*
 * Supplies a BtPersistentScanState by giving SdkModule.Companion.provideBtOffConnectionState a
 * BtPersistentScanStateImpl Provider and a NoOpBtPersistentScanState Provider, which leaves the
 * choice between them to the module. Neither Provider is resolved in this class, so either
 * implementation is built only if the module calls get() on it.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import com.talvario.sdk.btpersistentscan.BtPersistentScanState;
import com.talvario.sdk.btpersistentscan.BtPersistentScanStateImpl;
import com.talvario.sdk.btpersistentscan.NoOpBtPersistentScanState;

import javax.inject.Provider;
public final class SdkModule_Companion_ProvideBtOffConnectionStateFactory implements Factory<BtPersistentScanState> {
    private final Provider<BtPersistentScanStateImpl> btPersistentScanStateImplProvider;
    private final Provider<NoOpBtPersistentScanState> noOpBtPersistentScanStateProvider;

    public SdkModule_Companion_ProvideBtOffConnectionStateFactory(Provider<BtPersistentScanStateImpl> provider, Provider<NoOpBtPersistentScanState> provider2) {
        this.btPersistentScanStateImplProvider = provider;
        this.noOpBtPersistentScanStateProvider = provider2;
    }

    @Override
    public BtPersistentScanState get() {
        // Both Providers are passed through unresolved, so this get() does no dependency lookup of
        // its own.
        return provideBtOffConnectionState(this.btPersistentScanStateImplProvider, this.noOpBtPersistentScanStateProvider);
    }

    public static SdkModule_Companion_ProvideBtOffConnectionStateFactory create(Provider<BtPersistentScanStateImpl> provider, Provider<NoOpBtPersistentScanState> provider2) {
        return new SdkModule_Companion_ProvideBtOffConnectionStateFactory(provider, provider2);
    }

    public static BtPersistentScanState provideBtOffConnectionState(Provider<BtPersistentScanStateImpl> provider, Provider<NoOpBtPersistentScanState> provider2) {
        BtPersistentScanState state = SdkModule.Companion.provideBtOffConnectionState(provider, provider2);
        // Throws NullPointerException if the module returned null, rather than passing null on.
        dagger.internal.Preconditions.checkNotNullFromProvides(state);
        return state;
    }
}
