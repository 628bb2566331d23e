/*
 * Turns the device's watering-queue response into a list of domain WateringQueueItem objects, one
 * per queue entry and in the same order. Each entry's zid is copied and also decides the item's
 * watering state through wateringState(): ids 1001 to 1004 map to valve, delay and soak states
 * rather than to a running zone. instance() returns a lazily created shared mapper.
 */
package com.altatia.data.remote.sprinkler.v4.mapper;

import com.altatia.data.remote.sprinkler.v4.response.WaterQueueResponse;
import com.altatia.domain.model.WateringQueueItem;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class WaterQueueResponseMapper implements Function<WaterQueueResponse, List<WateringQueueItem>> {

    private static volatile WaterQueueResponseMapper instance;

    public WaterQueueResponseMapper() {
    }

    public static WaterQueueResponseMapper instance() {
        if (instance == null) {
            instance = new WaterQueueResponseMapper();
        }
        return instance;
    }

    @Override
    public List<WateringQueueItem> apply(@NonNull WaterQueueResponse response) throws Exception {
        List<WateringQueueItem> data = new ArrayList<>();

        // A missing queue yields an empty list, not null, so callers can iterate the result
        // without a null check.
        if (response.queue == null) {
            return data;
        }

        for (WaterQueueResponse.WaterQueueItem queueItem : response.queue) {
            WateringQueueItem item = new WateringQueueItem();
            item.zid = queueItem.zid;
            item.wateringState = wateringState(queueItem.zid);
            item.machineDuration = queueItem.machineDuration;
            item.cycles = queueItem.cycles;
            item.cycle = queueItem.cycle;
            item.manual = queueItem.manual;
            // programId is set only when the entry carries a program id; otherwise it keeps
            // whatever default WateringQueueItem gives it.
            if (queueItem.pid != null) {
                item.programId = queueItem.pid.longValue();
            }
            data.add(item);
        }
        return data;
    }

    /**
     * Only ids 1001 to 1004 select a special state; every other id, including ordinary zone ids,
     * becomes ZONE_RUNNING.
     */
    private WateringQueueItem.WateringState wateringState(int zid) {
        switch (zid) {
            case 1001: {
                return WateringQueueItem.WateringState.MASTER_VALVE_START;
            }
            case 1002: {
                return WateringQueueItem.WateringState.MASTER_VALVE_STOP;
            }
            case 1003: {
                return WateringQueueItem.WateringState.DELAY_BETWEEN_ZONES;
            }
            case 1004: {
                return WateringQueueItem.WateringState.SOAKING;
            }
            default: {
                return WateringQueueItem.WateringState.ZONE_RUNNING;
            }
        }
    }
}
