/*
 * Firmware update status as the controller reports it, before UpdateResponseMapper turns it into
 * Update.
 */
package com.altatia.data.remote.sprinkler.v4.response;

import java.util.List;

/**
 * The controller's firmware update status.
 */
public class UpdateResponse {

    public boolean update;
    /**
     * The mapper's tests map codes 0 to 6 to a status, and code 7 makes it throw.
     */
    public int updateStatus;
    public long lastUpdateCheckTimestamp;
    public String lastUpdateCheck;
    public List<UpdatePackage> packageDetails;

    public static class UpdatePackage {
        public String packageName;
        public String oldVersion;
        public String newVersion;
    }
}
