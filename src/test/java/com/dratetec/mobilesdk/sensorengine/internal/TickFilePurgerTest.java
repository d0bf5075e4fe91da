/*
 * Runs TickFilePurgerImpl against a fresh temporary directory: each test creates empty files with
 * a back-dated write time, runs one purge to completion on the calling thread, then checks which
 * files survive. The purger reads the directory through a TickFileManagerImpl and the clock
 * through SystemTimeProvider, so file ages are measured against real wall time.
 */
package com.dratetec.mobilesdk.sensorengine.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope;

import app.sensing.SystemTimeProvider;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/** Housekeeping keeps the tick files of the last 14 days (by write time or by name); ALL drops every file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class TickFilePurgerTest {

    private File directory;
    private TickFilePurgerImpl purger;

    @Before
    public void setUp() throws Exception {
        directory = Files.createTempDirectory("ticks").toFile();
        // The lambda given to TickFileManagerImpl returns Unit at once, so that suspending step
        // completes without suspending; a new directory per test keeps files from other tests out
        // of each purge.
        purger = new TickFilePurgerImpl(new TickFileManagerImpl(directory, continuation -> Unit.INSTANCE), new SystemTimeProvider());
    }

    private File tickFile(String name, long ageDays) throws Exception {
        File file = new File(directory, name);
        assertTrue(file.createNewFile());
        // Back-dates the write time by ageDays whole days, and the assertion fails the test if the
        // file system refuses, so no test runs on a file with the wrong age.
        assertTrue(file.setLastModified(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(ageDays)));
        return file;
    }

    private void purge(TickFilePurgeScope scope) throws Exception {
        // runBlocking waits for the suspending purge to finish, so the asserts that follow see its
        // final effect.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (s, continuation) -> purger.purge(scope, continuation));
    }

    @Test
    public void housekeepingDropsOnlyFilesOlderThanTwoWeeks() throws Exception {
        File recent = tickFile("recent", 1);
        File old = tickFile("old", 20);

        purge(TickFilePurgeScope.HOUSEKEEPING);

        assertTrue(recent.exists());
        assertFalse(old.exists());
    }

    @Test
    public void aFileNamedForARecentTimeIsKeptWhateverItsWriteTime() throws Exception {
        // A name of epoch seconds from two days back, paired with a write time 30 days back: only
        // a rule that reads the time from the name can keep this file.
        long recentSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(2));
        File named = tickFile(recentSeconds + ".tick", 30);

        purge(TickFilePurgeScope.HOUSEKEEPING);

        assertTrue(named.exists());
    }

    @Test
    public void allDropsEveryFile() throws Exception {
        tickFile("recent", 0);
        tickFile("old", 20);

        purge(TickFilePurgeScope.ALL);

        assertEquals(0, directory.listFiles().length);
    }
}
