/*
 * Checks that WifiSettingsResponseMapper copies each of the four network fields unchanged.
 */
package com.altatia.data.remote.sprinkler.v4.mapper;

import com.altatia.data.remote.sprinkler.v4.response.WifiSettingsResponse;
import com.altatia.domain.model.WifiSettingsSimple;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WifiSettingsResponseMapperTest {

    @Test
    public void copiesTheFourNetworkFields() throws Exception {
        WifiSettingsResponse response = new WifiSettingsResponse();
        // Each field gets a distinct value, so a swapped pair of fields fails an assertion.
        response.ipAddress = "192.0.2.10";
        response.macAddress = "00:11:22:33:44:55";
        response.ssid = "garden";
        response.netmaskAddress = "255.255.255.0";

        // No field is converted or reformatted; each output string must equal its input.
        WifiSettingsSimple settings = WifiSettingsResponseMapper.instance().apply(response);

        assertEquals("192.0.2.10", settings.ipAddress);
        assertEquals("00:11:22:33:44:55", settings.macAddress);
        assertEquals("garden", settings.ssid);
        assertEquals("255.255.255.0", settings.netmaskAddress);
    }
}
