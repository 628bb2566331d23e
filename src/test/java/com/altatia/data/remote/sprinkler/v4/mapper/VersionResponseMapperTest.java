/*
 * Checks VersionResponseMapper: the hardware and software versions copy over, and ver replaces
 * apiVer as the API version unless ver is blank.
 */
package com.altatia.data.remote.sprinkler.v4.mapper;

import com.altatia.data.remote.sprinkler.v4.response.ApiVersionResponse;
import com.altatia.domain.model.Versions;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class VersionResponseMapperTest {

    private static ApiVersionResponse response(String ver) {
        ApiVersionResponse response = new ApiVersionResponse();
        response.apiVer = "4.3";
        response.ver = ver;
        response.hwVer = "3";
        response.swVer = "4.0.1144";
        return response;
    }

    @Test
    public void mapsTheVersionsWithVerOverApiVer() throws Exception {
        // apiVer is "4.3", so "4.6.1" in the result shows that ver took priority.
        Versions versions = VersionResponseMapper.instance().apply(response("4.6.1"));

        assertEquals("4.6.1", versions.apiVersion);
        assertEquals("3", versions.hardwareVersion);
        assertEquals("4.0.1144", versions.softwareVersion);
    }

    @Test
    public void aBlankVerLeavesApiVer() throws Exception {
        // A space and a tab count as blank, so apiVer stays.
        assertEquals("4.3", VersionResponseMapper.instance().apply(response(" \t")).apiVersion);
    }
}
