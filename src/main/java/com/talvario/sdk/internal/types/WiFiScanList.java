/*
 * Builds a wifi_scan tuple: scan results sorted strongest first and capped at max become access
 * points, with their SSIDs only while WiFi logging is on, plus the BSSID of the connected network.
 */
package com.talvario.sdk.internal.types;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import com.talvario.sdk.tuple.WritableTuple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The strongest WiFi access points in reach and the one the phone is connected to. Network names
 * are kept only while WiFi logging is on.
 */
public class WiFiScanList extends WritableTuple {

    /** One access point. */
    public static class AccessPoint {
        public final String bssid;
        public final String ssid;
        public final int level;
        public final int frequency;

        AccessPoint(String bssid, String ssid, int level, int frequency) {
            this.bssid = bssid;
            this.ssid = ssid;
            this.level = level;
            this.frequency = frequency;
        }
    }

    public final List<AccessPoint> accessPoints = new ArrayList<>();
    public final String connectedBssid;

    public WiFiScanList(List<ScanResult> scanResults, WifiInfo wifiInfo, int max, boolean isWiFiLoggingEnabled) {
        super("wifi_scan", false);
        // A null list becomes empty, and copying keeps the sort from reordering the caller's list.
        List<ScanResult> results = scanResults == null ? new ArrayList<ScanResult>() : new ArrayList<>(scanResults);
        // Levels are negative dBm, so descending order puts -40 ahead of -70.
        Collections.sort(results, (a, b) -> Integer.compare(b.level, a.level));
        // min keeps subList in range: 3 results with max 5 keep all 3, and max 0 keeps none.
        for (ScanResult result : results.subList(0, Math.min(max, results.size()))) {
            accessPoints.add(new AccessPoint(result.BSSID, isWiFiLoggingEnabled ? result.SSID : null, result.level, result.frequency));
        }
        connectedBssid = wifiInfo == null ? null : wifiInfo.getBSSID();
    }
}
