/*
 * Drives the user-facing service settings through a Model built on the shared test configuration
 * with a signed-in user. Standby is set twice, first to a positive duration and then to zero, and
 * each time the manager's own state is checked against the non-start reasons kept for the context.
 * Then the device log upload is checked by counting this device's reports on the backend's admin
 * endpoint before and after the upload.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.sdk.types.NonStartReasons;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/**
 * The service settings the user changes: a standby pauses recording (the service names it as
 * the reason it does not record) until it ends; the device report for support reaches the
 * backend stand-in (127.0.0.1:18080).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class ServiceManagerTest {

    /**
     * Returns how many reports the backend holds for this device, or 0 when the device has no
     * entry yet, so a fresh device still has a baseline to compare against.
     */
    private static int reportsOf(String device) throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:18080/admin/uploads").openStream();
             Scanner s = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A")) {
            JsonObject reports = JsonParser.parseString(s.next()).getAsJsonObject().getAsJsonObject("reports");
            return reports.has(device) ? reports.get(device).getAsInt() : 0;
        }
    }

    @Test
    public void standbyPausesRecordingAndTheDeviceReportIsSent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Model model = new Model(context, LoginByPinTest.serviceConfiguration());
        LoginByPinTest.signIn(context);
        ServiceManager service = model.getServiceManager();

        service.setStandbyDurationMinutes(30);
        assertTrue(service.isInStandby());
        assertEquals(30, service.getStandbyDurationMinutes());
        assertTrue(ServiceUtils.getNonStartReasons(context).contains(NonStartReasons.STANDBY_ENABLED));
        // Zero ends the standby, so both the flag and the non-start reason must clear.
        service.setStandbyDurationMinutes(0);
        assertFalse(service.isInStandby());
        assertFalse(ServiceUtils.getNonStartReasons(context).contains(NonStartReasons.STANDBY_ENABLED));

        String device = model.getConfiguration().getDeviceID();
        // The count is read before the upload so earlier runs' reports for this device don't
        // matter; the upload is asynchronous, so the check polls until the count rises by exactly
        // one.
        int before = reportsOf(device);
        service.uploadDeviceLogs();
        LoginByPinTest.await(() -> reportsOf(device) == before + 1);
    }
}
