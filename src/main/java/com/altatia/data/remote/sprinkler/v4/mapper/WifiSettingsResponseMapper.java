/*
 * Copies the IP, MAC, SSID and netmask fields of a Wi-Fi settings response into the domain
 * WifiSettingsSimple model, field for field with no conversion. instance() returns a lazily
 * created shared mapper for use as an RxJava mapping function.
 */
package com.altatia.data.remote.sprinkler.v4.mapper;

import com.altatia.data.remote.sprinkler.v4.response.WifiSettingsResponse;
import com.altatia.domain.model.WifiSettingsSimple;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class WifiSettingsResponseMapper implements Function<WifiSettingsResponse, WifiSettingsSimple> {

    private static volatile WifiSettingsResponseMapper instance;

    public static WifiSettingsResponseMapper instance() {
        if (instance == null) {
            instance = new WifiSettingsResponseMapper();
        }
        return instance;
    }

    public WifiSettingsResponseMapper() {
    }

    @Override
    public WifiSettingsSimple apply(@NonNull WifiSettingsResponse wifiSettingsResponse) throws Exception {
        WifiSettingsSimple wifiSettings = new WifiSettingsSimple();
        // Values are assigned exactly as received, so a null or empty field in the response stays
        // that way in the result.
        wifiSettings.ipAddress = wifiSettingsResponse.ipAddress;
        wifiSettings.macAddress = wifiSettingsResponse.macAddress;
        wifiSettings.ssid = wifiSettingsResponse.ssid;
        wifiSettings.netmaskAddress = wifiSettingsResponse.netmaskAddress;
        return wifiSettings;
    }
}
