package com.altatia.data.remote.sprinkler.v4.response;

/**
 * The controller's API, hardware and software versions.
 */
public class ApiVersionResponse {

    public String apiVer;
    /**
     * When not blank, this is used as the API version instead of apiVer.
     */
    public String ver;
    public String hwVer;
    public String swVer;
}
