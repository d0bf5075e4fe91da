/*
 * Runs the real tick purge through WorkManager: a Model is built with the test service
 * configuration, two empty .bz2 files are placed in the app's private uploads directory with one
 * back-dated 20 days, and the purge scheduler is started. The test then waits until the old file
 * is gone and checks that the recent one is still there.
 */
package com.dratetec.mobilesdk.sensorengine.internal.tickuploader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import androidx.work.WorkManager;
import app.sensing.TickFilePurgeScheduler;
import com.talvario.sdk.LoginByPinTest;
import com.talvario.sdk.Model;

/**
 * The tick purge scheduler enqueues its periodic work; WorkManager runs TickFilePurgeWorker, which drops
 * the upload chunks older than two weeks and keeps the recent ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class TickFilePurgeJobTest {

    @Test
    public void thePurgeWorkerDropsTheOldChunks() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        new Model(context, LoginByPinTest.serviceConfiguration());

        File directory = context.getDir("uploads", Context.MODE_PRIVATE);
        File old = new File(directory, "old-" + System.nanoTime() + ".bz2");
        File recent = new File(directory, "recent-" + System.nanoTime() + ".bz2");
        assertTrue(old.createNewFile());
        assertTrue(recent.createNewFile());
        // Only the old file is back-dated; the recent one keeps the write time it was created
        // with.
        assertTrue(old.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(20)));

        new TickFilePurgeScheduler(WorkManager.getInstance(context)).start();

        // The worker runs asynchronously, so the test polls until the old file disappears instead
        // of asserting at once.
        LoginByPinTest.await(() -> !old.exists());
        assertTrue(recent.exists());
    }
}
