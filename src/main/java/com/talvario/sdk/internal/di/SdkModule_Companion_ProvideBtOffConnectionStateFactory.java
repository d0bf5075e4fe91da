package com.talvario.sdk.internal.di;

import a8.c_2;

import com.talvario.sdk.btpersistentscan.BtPersistentScanState;
import com.talvario.sdk.btpersistentscan.BtPersistentScanStateImpl;
import com.talvario.sdk.btpersistentscan.NoOpBtPersistentScanState;

import n8.a_2;

/**
 * Supplies the BtPersistentScanState that SdkModule.Companion picks between the real
 * implementation and a no-op.
 */
public final class SdkModule_Companion_ProvideBtOffConnectionStateFactory implements c_2<BtPersistentScanState> {
    private final a_2<BtPersistentScanStateImpl> btPersistentScanStateImplProvider;
    private final a_2<NoOpBtPersistentScanState> noOpBtPersistentScanStateProvider;

    public SdkModule_Companion_ProvideBtOffConnectionStateFactory(a_2<BtPersistentScanStateImpl> provider, a_2<NoOpBtPersistentScanState> provider2) {
        this.btPersistentScanStateImplProvider = provider;
        this.noOpBtPersistentScanStateProvider = provider2;
    }

    @Override
    public BtPersistentScanState get() {
        // Both candidates are passed as unresolved providers, so this class creates neither of
        // them. Which one gets built is left to SdkModule.Companion.
        return provideBtOffConnectionState(this.btPersistentScanStateImplProvider, this.noOpBtPersistentScanStateProvider);
    }

    /**
     * The real implementation comes first and the no-op second.
     */
    public static SdkModule_Companion_ProvideBtOffConnectionStateFactory create(a_2<BtPersistentScanStateImpl> provider, a_2<NoOpBtPersistentScanState> provider2) {
        return new SdkModule_Companion_ProvideBtOffConnectionStateFactory(provider, provider2);
    }

    public static BtPersistentScanState provideBtOffConnectionState(a_2<BtPersistentScanStateImpl> provider, a_2<NoOpBtPersistentScanState> provider2) {
        BtPersistentScanState state = SdkModule.Companion.provideBtOffConnectionState(provider, provider2);
        z3.a_2.C(state);
        return state;
    }
}
