/*
 * Each test builds a Model, turns location on for the SDK's context, and resets TagStatusManager,
 * TagDb and VehicleDb, so state from earlier tests in the same process does not carry over. The
 * helper decide runs shouldDelayConnection on a fixed sighting of the given MAC, and the rule
 * tests feed it through the whitelist or through vehicles saved in VehicleDb. The summary test
 * instead sets a TagStatus directly and reads back the connected state and the summary built from
 * it.
 */
package com.talvario.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import com.talvario.sdk.internal.tag.TagSensed;
import com.talvario.sdk.internal.tag.TagSensedTripStatus;
import com.talvario.sdk.internal.tag.VehicleDelayReason;
import com.talvario.sdk.internal.types.TagStatus;
import com.talvario.sdk.types.TagSummary;
import com.talvario.sdk.types.Vehicle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The tag status flow through the SDK the app builds: a tag reports its status, the summary the
 * screens show follows, and the connection rules (whitelist, vehicle dates, driver role) decide
 * whether and when the phone connects to a sensed tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class TagStatusFlowTest {
    /**
     * The tag connected in the summary test, and the listed or expired tag in the rule tests.
     */
    private static final String MAC = "AA:BB:CC:DD:EE:01";
    private TagStatusManager manager;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        new Model(context, LoginByPinTest.serviceConfiguration());
        // The SDK is built once per process: its context is the first test's application.
        Context sdkContext = Sdk.core().getContext();
        // Location is turned on through the SDK context's location manager, which need not be this
        // test's application.
        shadowOf((LocationManager) sdkContext.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        manager = TagStatusManager.get(context);
        // Each test starts with the whitelist off and no connected tag; the whitelist test turns
        // the list on itself.
        manager.setWhiteListEnabled(false);
        manager.clearConnectedTag();
        TagDb.get(sdkContext).clearAll();
        VehicleDb.get(sdkContext).clearAll();
    }

    /**
     * Builds a vehicle for VehicleDb; a null start or expiration date leaves that bound unset.
     */
    private static Vehicle vehicle(String mac, long primaryDriver, Date start, Date expiration) {
        Vehicle vehicle = new Vehicle();
        vehicle.tagMacAddress = mac;
        vehicle.primaryDriverShortUserId = primaryDriver;
        vehicle.startRecordingDate = start;
        vehicle.expirationDate = expiration;
        return vehicle;
    }

    private TagConnectionDecision decide(String mac) {
        // A fixed sighting (signal -60, maker 0, not recording), so only the MAC differs between
        // decisions.
        return manager.shouldDelayConnection(new TagSensed(mac, -60, (short) 0, TagSensedTripStatus.NOT_RECORDING));
    }

    @Test
    public void connectedTagStatusBecomesItsSummary() {
        TagStatus status = new TagStatus(MAC);
        status.firmwareMajor = 2;
        status.firmwareMinor = 5;
        status.hardwareMajor = 1;
        status.batteryLevel = 80;
        // Setting a status marks its tag as connected, and the first status gives a connection
        // count of 1.
        manager.setTagStatus(status);

        assertTrue(manager.isConnected());
        assertEquals(MAC, manager.getConnectedTagMacAddress());
        TagSummary summary = manager.getTagSummary(MAC);
        assertEquals(2f, summary.firmwareVersion.major, 0f);
        assertEquals(5f, summary.firmwareVersion.minor, 0f);
        assertEquals(1f, summary.hardwareVersion.major, 0f);
        assertEquals(80, summary.batteryLevel);
        assertEquals(1, summary.tagConnectionCount);
        assertTrue(summary.isConnected);

        // After clearing, the summary can still be read by MAC but shows not connected, and there
        // is no connected summary at all.
        manager.clearConnectedTag();
        assertFalse(manager.isConnected());
        assertFalse(manager.getTagSummary(MAC).isConnected);
        assertNull(manager.getConnectedTagSummary());
    }

    @Test
    public void whitelistDecidesWhenEnabled() {
        // The list only counts once enabled, so both are set before any decision.
        manager.setTagWhitelist(Collections.singleton(MAC));
        manager.setWhiteListEnabled(true);

        TagConnectionDecision listed = decide(MAC);
        assertEquals(VehicleDelayReason.IN_WHITELIST, listed.vehicleDelayReason);
        assertEquals(DelayStatus.CONNECT_NOW, listed.delayStatus);

        TagConnectionDecision other = decide("AA:BB:CC:DD:EE:02");
        assertEquals(VehicleDelayReason.NOT_IN_WHITELIST, other.vehicleDelayReason);
        assertEquals(DelayStatus.DO_NOT_CONNECT, other.delayStatus);
    }

    @Test
    public void expiredVehicleIsNeverConnectedAndSecondaryDriverWaits() {
        Context context = Sdk.core().getContext();
        long day = TimeUnit.DAYS.toMillis(1);
        // The first vehicle expired a day ago; the second started recording a day ago with no
        // expiration. Driver 99 is expected to be someone other than the current user, as the
        // SECONDARY_DRIVER outcome below shows.
        VehicleDb.get(context).saveVehicles(java.util.Arrays.asList(
                vehicle(MAC, 99, null, new Date(System.currentTimeMillis() - day)),
                vehicle("AA:BB:CC:DD:EE:03", 99, new Date(System.currentTimeMillis() - day), null)));

        TagConnectionDecision expired = decide(MAC);
        assertEquals(VehicleDelayReason.AFTER_EXPIRATION_DATE, expired.vehicleDelayReason);
        assertEquals(DelayStatus.DO_NOT_CONNECT, expired.delayStatus);

        // The first sighting starts the secondary driver's delay; it is not over yet.
        TagConnectionDecision secondary = decide("AA:BB:CC:DD:EE:03");
        assertEquals(VehicleDelayReason.SECONDARY_DRIVER, secondary.vehicleDelayReason);
        // The secondary driver waits 30,000 ms, which is 30 seconds.
        assertEquals(30_000L, secondary.delay);
        assertEquals(DelayStatus.DELAY_CONNECTION, secondary.delayStatus);
        // Resuming is refused for the expired tag and allowed for the delayed one.
        assertFalse(manager.canResumeConnection(MAC));
        assertTrue(manager.canResumeConnection("AA:BB:CC:DD:EE:03"));
    }

    @Test
    public void tagOfUnknownMakerIsConnectable() {
        // Without a network the server cannot be asked: the tag counts as connectable, and a tag
        // never met (no maker stored) passes the maker filter.
        assertTrue(manager.queryIfConnectable("AA:BB:CC:DD:EE:04"));
        // -1 marks a tag with no stored maker, unlike the 0 stored for a tag the server does not
        // know.
        assertEquals(-1, TagDb.get(Sdk.core().getContext()).getCompanyId("AA:BB:CC:DD:EE:04"));
        // A sighting of that same tag also passes the connection check.
        assertTrue(manager.isOkToConnect(new TagSensed("AA:BB:CC:DD:EE:04", -60, (short) 0, TagSensedTripStatus.NOT_RECORDING)));
    }
}
