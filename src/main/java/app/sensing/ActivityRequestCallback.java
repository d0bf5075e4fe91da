package app.sensing;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;

import java.util.Collections;
import java.util.concurrent.CancellationException;

import kotlinx.coroutines.channels.SendChannel;

/**
 * Ends the activity request channel when the request is cancelled or fails. Both paths log first,
 * then close the channel with the cause.
 */
public final class ActivityRequestCallback implements OnCanceledListener, OnFailureListener {
    public final SendChannel channel;

    public ActivityRequestCallback(SendChannel channel) {
        this.channel = channel;
    }

    @Override
    public final void onCanceled() {
        SensorLogger.INSTANCE.debug("GoogleActivityWrapper", "Requesting activity updates cancelled", Collections.emptyMap(), null);
        // A cancellation is sent on as a CancellationException, keeping it apart from a real
        // failure.
        this.channel.close(new CancellationException("Requesting activity updates cancelled"));
    }

    @Override
    public final void onFailure(Exception exc) {
        SensorLogger.INSTANCE.error("GoogleActivityWrapper", "Requesting activity transition updates failed", Collections.emptyMap(), exc);
        this.channel.close(exc);
    }
}
