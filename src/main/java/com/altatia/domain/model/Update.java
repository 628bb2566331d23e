package com.altatia.domain.model;

/**
 * The controller's firmware update state, with the installed and offered versions when an update
 * is pending.
 */
public class Update {

    public boolean update;
    public Status status;
    public long lastUpdateCheckTimestamp;
    public String lastUpdateCheck;
    /**
     * Null unless an update is pending. It is then taken from the first matching package.
     */
    public String currentVersion;
    public String newVersion;

    public enum Status {
        /**
         * Status code 1 gives IDLE, and each following code the next constant. Code 0 also gives
         * IDLE.
         */
        IDLE, CHECKING, DOWNLOADING, UPGRADING, ERROR, REBOOT
    }
}
