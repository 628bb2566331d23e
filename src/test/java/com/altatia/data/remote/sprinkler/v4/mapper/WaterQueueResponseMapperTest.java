/*
 * Checks WaterQueueResponseMapper: entries keep their order, special zids become their watering
 * states while other zids are running zones, a null pid leaves programId at 0, and a missing queue
 * yields an empty list.
 */
package com.altatia.data.remote.sprinkler.v4.mapper;

import com.altatia.data.remote.sprinkler.v4.response.WaterQueueResponse;
import com.altatia.domain.model.WateringQueueItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class WaterQueueResponseMapperTest {

    /**
     * Sets only zid and pid; the other fields keep their defaults, so manual is false and the
     * counts are 0.
     */
    private static WaterQueueResponse.WaterQueueItem item(int zid, Integer pid) {
        WaterQueueResponse.WaterQueueItem item = new WaterQueueResponse.WaterQueueItem();
        item.zid = zid;
        item.pid = pid;
        return item;
    }

    /**
     * Maps a response that holds the given entries in argument order.
     */
    private static List<WateringQueueItem> map(WaterQueueResponse.WaterQueueItem... items) throws Exception {
        WaterQueueResponse response = new WaterQueueResponse();
        response.queue = new ArrayList<>();
        for (WaterQueueResponse.WaterQueueItem item : items) {
            response.queue.add(item);
        }
        return WaterQueueResponseMapper.instance().apply(response);
    }

    @Test
    public void mapsAZoneAndASoakingEntryInOrder() throws Exception {
        WaterQueueResponse.WaterQueueItem zone = item(5, 12);
        zone.machineDuration = 300;
        zone.cycles = 2;
        zone.cycle = 1;
        zone.manual = true;

        // Zid 5, with its duration, cycles and pid copied, shows a plain zone; 1004 in second
        // place checks both order and the SOAKING state.
        List<WateringQueueItem> items = map(zone, item(1004, 12));

        assertEquals(2, items.size());
        WateringQueueItem first = items.get(0);
        assertEquals(5, first.zid);
        assertEquals(WateringQueueItem.WateringState.ZONE_RUNNING, first.wateringState);
        assertEquals(300, first.machineDuration);
        assertEquals(2, first.cycles);
        assertEquals(1, first.cycle);
        assertTrue(first.manual);
        assertEquals(12L, first.programId);
        assertEquals(1004, items.get(1).zid);
        assertEquals(WateringQueueItem.WateringState.SOAKING, items.get(1).wateringState);
        // The soaking entry keeps its own default false, so manual is copied per entry.
        assertFalse(items.get(1).manual);
    }

    @Test
    public void specialZidsGiveTheirStatesAndOthersARunningZone() throws Exception {
        // 1005 sits just past the special codes and must fall back to ZONE_RUNNING.
        List<WateringQueueItem> items = map(item(1001, 1), item(1002, 1), item(1003, 1), item(1005, 1));

        assertEquals(WateringQueueItem.WateringState.MASTER_VALVE_START, items.get(0).wateringState);
        assertEquals(WateringQueueItem.WateringState.MASTER_VALVE_STOP, items.get(1).wateringState);
        assertEquals(WateringQueueItem.WateringState.DELAY_BETWEEN_ZONES, items.get(2).wateringState);
        assertEquals(WateringQueueItem.WateringState.ZONE_RUNNING, items.get(3).wateringState);
    }

    @Test
    public void noPidKeepsTheDefaultProgramId() throws Exception {
        // A null pid must not fail; programId stays 0.
        assertEquals(0L, map(item(5, null)).get(0).programId);
    }

    @Test
    public void aMissingQueueGivesAnEmptyList() throws Exception {
        // queue is null in a fresh response, and the mapper returns an empty list, not null.
        assertTrue(WaterQueueResponseMapper.instance().apply(new WaterQueueResponse()).isEmpty());
    }
}
