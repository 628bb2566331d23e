/*
 * Builds the domain Versions model from an API version response. It copies the hardware and
 * software versions as they are and chooses the API version from one of two response fields.
 * instance() returns a lazily created shared mapper.
 */
package com.altatia.data.remote.sprinkler.v4.mapper;

import com.altatia.data.remote.sprinkler.v4.response.ApiVersionResponse;
import com.altatia.domain.model.Versions;
import com.altatia.domain.util.Strings;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class VersionResponseMapper implements Function<ApiVersionResponse, Versions> {

    private static volatile VersionResponseMapper instance;

    public VersionResponseMapper() {
    }

    public static VersionResponseMapper instance() {
        if (instance == null) {
            instance = new VersionResponseMapper();
        }
        return instance;
    }

    @Override
    public Versions apply(@NonNull ApiVersionResponse response) throws Exception {
        Versions versions = new Versions();
        // apiVer is only the fallback: a non-blank ver overwrites it on the next line, and a blank
        // or missing ver keeps apiVer.
        versions.apiVersion = response.apiVer;
        if (!Strings.isBlank(response.ver)) {
            versions.apiVersion = response.ver;
        }

        versions.hardwareVersion = response.hwVer;
        versions.softwareVersion = response.swVer;

        return versions;
    }
}
