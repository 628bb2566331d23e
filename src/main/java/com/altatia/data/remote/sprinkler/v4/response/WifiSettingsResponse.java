/*
 * Network settings as received, copied field by field into WifiSettingsSimple.
 */
package com.altatia.data.remote.sprinkler.v4.response;

/**
 * The controller's network settings.
 */
public class WifiSettingsResponse {

    public String ipAddress;
    public String macAddress;
    public String ssid;
    public String netmaskAddress;
}
