/*
 * One queue entry, with its state derived from the zone id.
 */
package com.altatia.domain.model;

/**
 * One entry of the watering queue.
 */
public class WateringQueueItem {

    public int zid;
    /**
     * Zids 1001 to 1004 give the last four states in order; any other zid gives ZONE_RUNNING.
     */
    public WateringState wateringState;
    public int machineDuration;
    public int cycles;
    public int cycle;
    public boolean manual;
    public long programId;

    public enum WateringState {
        ZONE_RUNNING, MASTER_VALVE_START, MASTER_VALVE_STOP, DELAY_BETWEEN_ZONES, SOAKING
    }
}
