/*
 * The app's copy of the controller's network settings.
 */
package com.altatia.domain.model;

/**
 * The controller's network settings.
 */
public class WifiSettingsSimple {

    public String ipAddress;
    public String macAddress;
    public String ssid;
    public String netmaskAddress;
}
