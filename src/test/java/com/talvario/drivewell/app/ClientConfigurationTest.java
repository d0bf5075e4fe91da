/*
 * Builds a company configuration from server JSON whose values arrive as strings or objects, and
 * checks the type each key reports and the values read through those types. It then saves that
 * configuration through a provider backed by the "UI_prefs" preferences and reads it back,
 * expecting type, sync time and values intact. The cache must be read before the save to show it
 * starts empty, so leftover data in those preferences would fail the test at the first read.
 */
package com.talvario.drivewell.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.drivewell.app.configuration.ClientConfiguration;
import com.talvario.drivewell.app.configuration.ConfigType;
import com.talvario.drivewell.app.configuration.JSONClientConfiguration;
import com.talvario.drivewell.app.configuration.SharedPreferencesConfigProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The mobile UI configuration the splash screen loads: the server's values keep their types, and
 * the copy cached in preferences comes back as it was saved.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.talvario.sdk.TestApplication.class)
public class ClientConfigurationTest {

    /**
     * The rewards flag and the summary range are quoted strings, while the theme is a nested
     * object; the assertions below expect Boolean, Integer, String and JSONObject from them.
     */
    private static final String SERVER_CONFIG = "{\"mobileui:enable_rewards\":\"true\","
            + "\"mobileui:summary_range\":\"7\",\"mobileui:brand_name\":\"Vantage\","
            + "\"mobileui:theme\":{\"color\":\"#123456\"}}";

    @Test
    public void serverConfigurationIsTypedAndSurvivesTheCache() throws Exception {
        // 1234L is the sync time, checked again on the cached copy.
        ClientConfiguration remote = new JSONClientConfiguration(SERVER_CONFIG, ConfigType.REMOTE_COMPANY_CONFIG, 1234L);
        // A quoted "true" reports Boolean and a quoted "7" reports Integer, so the type follows
        // the text, not the JSON kind.
        assertEquals(Boolean.class, remote.getKeyPreferredType("mobileui:enable_rewards"));
        assertEquals(Integer.class, remote.getKeyPreferredType("mobileui:summary_range"));
        assertEquals(String.class, remote.getKeyPreferredType("mobileui:brand_name"));
        assertEquals(JSONObject.class, remote.getKeyPreferredType("mobileui:theme"));
        assertTrue(remote.getBoolean("mobileui:enable_rewards"));
        assertEquals(Integer.valueOf(7), remote.getInteger("mobileui:summary_range"));

        SharedPreferences prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("UI_prefs", Context.MODE_PRIVATE);
        SharedPreferencesConfigProvider provider = new SharedPreferencesConfigProvider(prefs);
        assertNull(provider.getCachedConfiguration());

        provider.saveConfiguration(remote);
        // The cached configuration is read back from preferences, not the object just saved.
        ClientConfiguration cached = provider.getCachedConfiguration();
        assertEquals(ConfigType.REMOTE_COMPANY_CONFIG, cached.getConfigType());
        assertEquals(1234L, cached.getSynchTime());
        assertEquals("Vantage", cached.getString("mobileui:brand_name"));
        assertEquals(Integer.valueOf(7), cached.getInteger("mobileui:summary_range"));
        assertEquals("#123456", cached.getJSON("mobileui:theme").getString("color"));
        // A key the server never sent is still absent after the round trip.
        assertFalse(cached.hasKey("mobileui:unknown"));
    }
}
