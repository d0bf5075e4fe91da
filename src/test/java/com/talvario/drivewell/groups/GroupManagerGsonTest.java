/*
 * Checks that the groups API's Gson maps transportation-mode strings to the enum.
 */
package com.talvario.drivewell.groups;

import static org.junit.Assert.assertEquals;

import com.talvario.sdk.types.UserTransportationMode;

import com.google.gson.Gson;

import org.junit.Test;

/** The groups API's Gson: transportation modes as the group endpoints send them. */
public class GroupManagerGsonTest {

    @Test
    public void carClassificationIsTheDriverAndUnknownModesAreOther() {
        Gson gson = GroupManager.getGson();
        // The code "iscar" maps to DRIVER rather than to a mode named after a car.
        assertEquals(UserTransportationMode.DRIVER, gson.fromJson("\"iscar\"", UserTransportationMode.class));
        assertEquals(UserTransportationMode.BUS, gson.fromJson("\"bus\"", UserTransportationMode.class));
        // An unknown string becomes OTHER, not null and not a parse error.
        assertEquals(UserTransportationMode.OTHER, gson.fromJson("\"hovercraft\"", UserTransportationMode.class));
    }
}
