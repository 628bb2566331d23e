package com.altatia.domain.model;

/**
 * The controller's API, hardware and software versions.
 */
public class Versions {

    /**
     * Taken from ver when that is not blank, otherwise from apiVer.
     */
    public String apiVersion;
    public String hardwareVersion;
    public String softwareVersion;
}
