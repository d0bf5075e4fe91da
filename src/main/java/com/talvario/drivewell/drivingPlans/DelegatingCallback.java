/*
 * Adapts one stored delegate to Play services task listeners. A success result goes to a
 * one-argument function, and a cancellation closes a coroutine producer channel with an error.
 */
package com.talvario.drivewell.drivingPlans;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.concurrent.CancellationException;

import app.sensing.SensorLogger;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

public final class DelegatingCallback implements OnSuccessListener, OnCanceledListener {
    /**
     * Each callback casts this to its own type, so it must be a ProducerScope when onCanceled
     * fires and a Function1 when onSuccess fires, or the cast throws.
     */
    public final Object delegate;

    public DelegatingCallback(Object obj) {
        this.delegate = obj;
    }

    @Override
    public final void onCanceled() {
        SendChannel channel = (ProducerScope) this.delegate;
        SensorLogger.INSTANCE.info("GoogleActivityWrapper", "Requesting activity transition updates cancelled", null, null);
        // Closing with a cause means receivers get this CancellationException instead of a normal
        // end of stream.
        channel.close(new CancellationException("Requesting activity transition updates cancelled"));
    }

    @Override
    public final void onSuccess(Object obj) {
        ((Function1) this.delegate).invoke(obj);
    }
}
