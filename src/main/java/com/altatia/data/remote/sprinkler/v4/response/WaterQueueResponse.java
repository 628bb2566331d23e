/*
 * The controller's watering queue as received; the mapper turns each entry, in order, into a
 * WateringQueueItem.
 */
package com.altatia.data.remote.sprinkler.v4.response;

import java.util.List;

/**
 * The controller's watering queue.
 */
public class WaterQueueResponse {

    public List<WaterQueueItem> queue;

    public static class WaterQueueItem {
        public int zid;
        public int machineDuration;
        public int cycles;
        public int cycle;
        public boolean manual;
        /**
         * Boxed: null leaves the mapped programId at 0.
         */
        public Integer pid;
    }
}
