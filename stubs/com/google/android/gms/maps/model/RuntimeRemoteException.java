// Stand-in for Google Maps' RuntimeRemoteException (com.google.android.gms:play-services-maps), which this registry does not serve.
package com.google.android.gms.maps.model;

import android.os.RemoteException;

/** A RemoteException rethrown unchecked. */
public final class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(RemoteException e) {
        super(e);
    }
}
