package app.sensing;

import app.common.LogWriter;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.channels.SendChannel;

/**
 * Ends the activity request channel when the request is cancelled or fails. Both paths log first,
 * then pass the cause to channel.s.
 */
public final class ActivityRequestCallback implements r4.b_2, r4.d {
    public final SendChannel channel;

    public ActivityRequestCallback(SendChannel channel) {
        this.channel = channel;
    }

    @Override // r4.b_2
    public final void onCanceled() {
        LogWriter.DefaultImpls.log(SensorLogger.INSTANCE, "GoogleActivityWrapper", "Requesting activity updates cancelled");
        // A cancellation is sent on as a CancellationException, keeping it apart from a real
        // failure.
        this.channel.s(new CancellationException("Requesting activity updates cancelled"));
    }

    @Override // r4.d
    public final void onFailure(Exception exc) {
        LogWriter.DefaultImpls.logError(SensorLogger.INSTANCE, "GoogleActivityWrapper", "Requesting activity transition updates failed", exc, 4);
        this.channel.s(exc);
    }
}
