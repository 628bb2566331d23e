/*
 * Checks WateringLogDetailsResponseMapper on hand-built logs: per-day, per-zone and per-cycle
 * values, the summed totals, each program's water need, flag codes as special conditions, repeated
 * dates and a malformed date. Its static builders and twoZoneLog are package-visible and reused by
 * the simulated-log mapper test, which expects the same figures.
 */
package com.altatia.data.remote.sprinkler.v4.mapper;

import com.altatia.data.remote.sprinkler.v4.response.WateringLogDetailsResponse;
import com.altatia.domain.model.WateringLogDetailsDay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WateringLogDetailsResponseMapperTest {

    /**
     * The key the mapper gives the "2026-12-01" day, used to pull that day from the result map.
     */
    static final LocalDate DECEMBER_FIRST = new LocalDate(2026, 12, 1);

    static WateringLogDetailsResponse log(WateringLogDetailsResponse.Day... days) {
        WateringLogDetailsResponse response = new WateringLogDetailsResponse();
        response.waterLog = new WateringLogDetailsResponse.WaterLog();
        response.waterLog.days = Arrays.asList(days);
        return response;
    }

    static WateringLogDetailsResponse.Day day(String date, WateringLogDetailsResponse.Program... programs) {
        WateringLogDetailsResponse.Day day = new WateringLogDetailsResponse.Day();
        day.date = date;
        day.programs = Arrays.asList(programs);
        return day;
    }

    static WateringLogDetailsResponse.Program program(long id, WateringLogDetailsResponse.Zone... zones) {
        WateringLogDetailsResponse.Program program = new WateringLogDetailsResponse.Program();
        program.id = id;
        program.zones = Arrays.asList(zones);
        return program;
    }

    /**
     * A zone whose cycles are given as real and user seconds in pairs, starting at 06:00:30, 06:02:30 and on.
     */
    static WateringLogDetailsResponse.Zone zone(long uid, int flag, int... realAndUser) {
        WateringLogDetailsResponse.Zone zone = new WateringLogDetailsResponse.Zone();
        zone.uid = uid;
        zone.flag = flag;
        zone.cycles = new ArrayList<>();
        // Reads the arguments two at a time, so their count must be even; an odd count fails at i
        // + 1.
        for (int i = 0; i < realAndUser.length; i += 2) {
            WateringLogDetailsResponse.Cycle cycle = new WateringLogDetailsResponse.Cycle();
            cycle.realDuration = realAndUser[i];
            cycle.userDuration = realAndUser[i + 1];
            // i steps by 2, so the minute digit stays a single digit only up to five pairs.
            cycle.startTime = "2026-12-01 06:0" + i + ":30";
            zone.cycles.add(cycle);
        }
        return zone;
    }

    /**
     * One day, one program of two zones: 100/200 and 200/400 seconds in zone 10, 300/400 in zone 11.
     */
    static WateringLogDetailsResponse twoZoneLog() {
        // Totals are 100 + 200 + 300 = 600 real and 200 + 400 + 400 = 1000 user seconds; zone 11
        // has flag 3.
        return log(day("2026-12-01", program(1, zone(10, 0, 100, 200, 200, 400), zone(11, 3, 300, 400))));
    }

    /**
     * Tests that need one day take December 1 from the returned map.
     */
    private static WateringLogDetailsDay map(WateringLogDetailsResponse response) throws Exception {
        return WateringLogDetailsResponseMapper.instance().apply(response).get(DECEMBER_FIRST);
    }

    @Test
    public void mapsADayWithItsProgramZonesCyclesAndTotals() throws Exception {
        WateringLogDetailsDay day = map(twoZoneLog());

        assertEquals(600, day.totalRealDuration);
        assertEquals(1000, day.totalUserDuration);
        // 600 real over 1000 user seconds gives 0.6, checked with a small float tolerance.
        assertEquals(0.6f, day.programDailyWaterNeed.get(1L), 1e-6f);
        WateringLogDetailsDay.Program program = day.programs.get(0);
        assertEquals(1L, program.id);
        assertEquals(2, program.zones.size());
        WateringLogDetailsDay.Program.Zone first = program.zones.get(0);
        assertEquals(10L, first.id);
        // Zone 10 alone: 100 + 200 real and 200 + 400 user seconds.
        assertEquals(300, first.totalRealDuration);
        assertEquals(600, first.totalUserDuration);
        // Flag 0 gives NONE.
        assertEquals(WateringLogDetailsDay.SpecialCondition.NONE, first.specialCondition);
        assertEquals(2, first.cycles.size());
        assertEquals(200, first.cycles.get(1).realDuration);
        assertEquals(400, first.cycles.get(1).userDuration);
        // The second cycle's start, "2026-12-01 06:02:30", keeps only its time of day.
        assertEquals(new LocalTime(6, 2, 30), first.cycles.get(1).startTime);
        WateringLogDetailsDay.Program.Zone second = program.zones.get(1);
        assertEquals(11L, second.id);
        assertEquals(300, second.totalRealDuration);
        assertEquals(400, second.totalUserDuration);
        // Flag 3 gives FREEZE_PROTECT, the constant at ordinal 3.
        assertEquals(WateringLogDetailsDay.SpecialCondition.FREEZE_PROTECT, second.specialCondition);
    }

    @Test
    public void aProgramWithNoUserTimeNeedsOneWhenItWateredAndZeroWhenNot() throws Exception {
        // Both programs have zero user seconds: program 1 watered 50 s and must need 1, while
        // program 2 did neither and must need 0.
        WateringLogDetailsDay day = map(log(day("2026-12-01", program(1, zone(10, 0, 50, 0)), program(2, zone(10, 0, 0, 0)))));

        assertEquals(1f, day.programDailyWaterNeed.get(1L), 0f);
        assertEquals(0f, day.programDailyWaterNeed.get(2L), 0f);
    }

    @Test
    public void aRepeatedDateKeepsTheLaterDay() throws Exception {
        // Both days carry the same date; one entry remains, and it holds program 2, so the later
        // day replaces the earlier one.
        Map<LocalDate, WateringLogDetailsDay> days = WateringLogDetailsResponseMapper.instance().apply(
                log(day("2026-12-01", program(1)), day("2026-12-01", program(2))));

        assertEquals(1, days.size());
        assertEquals(2L, days.get(DECEMBER_FIRST).programs.get(0).id);
    }

    @Test
    public void flagsGiveTheirSpecialConditionsAndAnUnknownFlagNone() throws Exception {
        // Thirteen zones with uid and flag 0 to 12 and no cycles.
        WateringLogDetailsResponse.Zone[] zones = new WateringLogDetailsResponse.Zone[13];
        for (int flag = 0; flag < zones.length; flag++) {
            zones[flag] = zone(flag, flag);
        }
        WateringLogDetailsDay.Program program = map(log(day("2026-12-01", program(1, zones)))).programs.get(0);

        WateringLogDetailsDay.SpecialCondition[] conditions = WateringLogDetailsDay.SpecialCondition.values();
        // Flags 0 to 11 must equal the ordinals of the twelve constants, so reordering
        // SpecialCondition changes what each flag means.
        for (int flag = 0; flag < conditions.length; flag++) {
            assertEquals(conditions[flag], program.zones.get(flag).specialCondition);
        }
        // Flag 12, past the last constant, falls back to NONE.
        assertEquals(WateringLogDetailsDay.SpecialCondition.NONE, program.zones.get(12).specialCondition);
    }

    @Test(expected = IllegalArgumentException.class)
    public void aDateNotInIsoFormThrows() throws Exception {
        // Day-first with slashes is not yyyy-MM-dd, and the mapping throws
        // IllegalArgumentException.
        WateringLogDetailsResponseMapper.instance().apply(log(day("01/12/2026")));
    }
}
