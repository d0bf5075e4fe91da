package com.talvario.drivewell.drivingPlans;

import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import tagging.Tag;

import loading.Callback;
import loading.LoadResult;

import reports.ReportFile;
import reports.ReportSender;

import com.talvario.drivewell.api.TagMatchTask;

import kotlin.Unit;

import androidx.core.os.CancellationSignal;

import encoding.StoreFormat;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

import app.sensing.SensorLogger;

import logging.EventLog;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.channels.ProducerScope;
import kotlinx.coroutines.channels.SendChannel;

import org.apache.commons.compress.compressors.lz77support.AbstractLZ77CompressorInputStream;
import org.apache.commons.compress.utils.ByteUtils;

import tasks.Completion;
import tasks.Listener;
import tasks.PendingTask;
import tasks.RecordingState;

/**
 * Each method casts the delegate to the type it needs, so an instance works only through the
 * interface whose type matches its delegate; any other call throws ClassCastException.
 */
public final class DelegatingCallback implements Callback, CancellationSignal.CancelListener, Unit.Transaction, Listener, RecordingState, Completion, ByteUtils.ByteSupplier {
    public final Object delegate;

    public DelegatingCallback(Object obj) {
        this.delegate = obj;
    }

    @Override // kotlin.Unit.Transaction
    public final Object apply(Object obj) {
        // obj must be an SQLiteDatabase. Dropped-event rows are cleared first, then the state row
        // gets metricsUploadTime in milliseconds.
        Unit unit = (Unit) this.delegate;
        StoreFormat format = Unit.STORE_FORMAT;
        // Throws NullPointerException when the delegate is null, before any SQL runs.
        unit.getClass();
        ((SQLiteDatabase) obj).compileStatement("DELETE FROM log_event_dropped").execute();
        ((SQLiteDatabase) obj).compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + unit.metricsUploadTime.getTime()).execute();
        return null;
    }

    @Override // loading.Callback
    public final void onResult(LoadResult loadResult) throws Exception {
        DrivingPlanManager.loadUserDrivingPlans((DrivingPlanManager) this.delegate, loadResult);
    }

    @Override
    public final Object call() {
        TagMatchTask tagMatchTask = (TagMatchTask) this.delegate;
        // Every loaded tag is submitted with a count of 1; an empty source submits nothing.
        Iterator<Tag> it = tagMatchTask.tagSource.loadTags().iterator();
        while (it.hasNext()) {
            tagMatchTask.tagSink.submit(it.next(), 1);
        }
        return null;
    }

    @Override
    public final Object onComplete(PendingTask task) {
        ((ReportSender) this.delegate).getClass();
        boolean enqueued;
        // A report that could not be deleted only logs a warning and still counts as enqueued;
        // false is returned only when the task failed.
        if (task.isSuccessful()) {
            ReportFile reportFile = (ReportFile) task.getResult();
            reportFile.getReport();
            File file = reportFile.getFile();
            if (file.delete()) {
                file.getPath();
            } else {
                Log.w("FirebaseCrashlytics", "Crashlytics could not delete report file: " + file.getPath(), null);
            }
            enqueued = true;
        } else {
            Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
            enqueued = false;
        }
        return Boolean.valueOf(enqueued);
    }

    @Override // org.apache.commons.compress.utils.ByteUtils.ByteSupplier
    public final int getAsByte() throws IOException {
        return ((AbstractLZ77CompressorInputStream) this.delegate).readOneByte();
    }

    @Override
    public final void onCanceled() {
        // Closing with a CancellationException makes receivers see the cancel as a failure rather
        // than a normal end of the stream.
        SendChannel channel = (ProducerScope) this.delegate;
        EventLog.Companion.log(SensorLogger.INSTANCE, "GoogleActivityWrapper", "Requesting activity transition updates cancelled");
        channel.close(new CancellationException("Requesting activity transition updates cancelled"));
    }

    @Override
    public final void onSuccess(Object obj) {
        ((Function1) this.delegate).invoke(obj);
    }
}
