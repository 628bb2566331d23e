/*
 * Converts a watering log response into a map from calendar date to WateringLogDetailsDay, with
 * durations at the program, zone and cycle level. For each day it walks each program twice. The
 * first pass sums all cycles across the program's zones, which gives the program's real-to-user
 * ratio and feeds the day totals. The second pass builds zone and cycle objects with their own
 * totals and special condition. The two Joda formatters parse the day date and each cycle's start
 * timestamp, and instance() hands out one shared mapper.
 */
package com.altatia.data.remote.sprinkler.v4.mapper;

import com.altatia.data.remote.sprinkler.v4.response.WateringLogDetailsResponse;
import com.altatia.domain.model.WateringLogDetailsDay;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class WateringLogDetailsResponseMapper implements Function<WateringLogDetailsResponse, Map<LocalDate, WateringLogDetailsDay>> {

    /**
     * Day dates arrive as plain dates and cycle start times as full date-time strings; input in
     * another layout makes Joda parsing throw, which aborts the whole mapping.
     */
    private static final String START_DATE_PATTERN = "yyyy-MM-dd";
    private static final String START_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private static volatile WateringLogDetailsResponseMapper instance;

    /**
     * Joda DateTimeFormatter objects are immutable, so the shared instance reuses these two across
     * every call.
     */
    private DateTimeFormatter startDateFormatter = DateTimeFormat.forPattern(START_DATE_PATTERN);
    private DateTimeFormatter startTimeFormatter = DateTimeFormat.forPattern(START_TIME_PATTERN);

    private WateringLogDetailsResponseMapper() {
    }

    public static WateringLogDetailsResponseMapper instance() {
        if (instance == null) {
            instance = new WateringLogDetailsResponseMapper();
        }
        return instance;
    }

    @Override
    public Map<LocalDate, WateringLogDetailsDay> apply(@NonNull WateringLogDetailsResponse response) throws Exception {
        Map<LocalDate, WateringLogDetailsDay> wateringLogDetailsDays = new HashMap<>();
        // A missing log or day list yields an empty map, not null.
        if (response.waterLog == null
                || response.waterLog.days == null) {
            return wateringLogDetailsDays;
        }

        // Days are keyed by their parsed date, so if two days share a date the later one replaces
        // the earlier in the map.
        for (WateringLogDetailsResponse.Day dayResponse : response.waterLog.days) {
            WateringLogDetailsDay day = new WateringLogDetailsDay();
            day.date = LocalDate.parse(dayResponse.date, startDateFormatter);
            day.programDailyWaterNeed = new HashMap<>();
            day.programs = new ArrayList<>();
            // These accumulate over every program of the current day and are reset for each day.
            int totalRealDuration = 0;
            int totalUserDuration = 0;
            if (dayResponse.programs != null) {
                for (WateringLogDetailsResponse.Program programResponse : dayResponse.programs) {
                    int realDuration = 0;
                    int userDuration = 0;
                    // First pass: sum every cycle across all of the program's zones. These sums
                    // feed the day totals and the ratio below, and the variables are reused later
                    // as per-zone counters.
                    if (programResponse.zones != null) {
                        for (WateringLogDetailsResponse.Zone zoneResponse : programResponse.zones) {
                            if (zoneResponse.cycles != null) {
                                for (WateringLogDetailsResponse.Cycle cycleResponse : zoneResponse.cycles) {
                                    realDuration += cycleResponse.realDuration;
                                    userDuration += cycleResponse.userDuration;
                                }
                            }
                        }
                    }

                    totalRealDuration += realDuration;
                    totalUserDuration += userDuration;

                    float dailyWaterNeed;
                    // The ratio is real over user duration. For example, real 300 and user 600
                    // give 0.5; user 0 with real 120 gives 1; and both 0 give 0, which avoids
                    // dividing by zero.
                    if (userDuration == 0) {
                        if (realDuration == 0) {
                            dailyWaterNeed = 0;
                        } else {
                            dailyWaterNeed = 1;
                        }
                    } else {
                        dailyWaterNeed = (realDuration * 1f) / userDuration;
                    }

                    // This map is keyed by program id, so a program id repeated within a day
                    // overwrites the earlier ratio, while both program objects are still added to
                    // programs.
                    day.programDailyWaterNeed.put(programResponse.id, dailyWaterNeed);

                    WateringLogDetailsDay.Program program = new WateringLogDetailsDay.Program();
                    program.id = programResponse.id;
                    program.zones = new ArrayList<>();
                    // Second pass: builds one zone object per zone response. realDuration and
                    // userDuration are reset per zone here, so zone totals cover only that zone's
                    // cycles.
                    if (programResponse.zones != null) {
                        for (WateringLogDetailsResponse.Zone zoneResponse : programResponse.zones) {
                            WateringLogDetailsDay.Program.Zone zone = new WateringLogDetailsDay.Program.Zone();
                            zone.id = zoneResponse.uid;
                            realDuration = 0;
                            userDuration = 0;
                            zone.cycles = new ArrayList<>();
                            if (zoneResponse.cycles != null) {
                                for (WateringLogDetailsResponse.Cycle cycleResponse : zoneResponse.cycles) {
                                    WateringLogDetailsDay.Program.Cycle cycle = new WateringLogDetailsDay.Program.Cycle();
                                    cycle.realDuration = cycleResponse.realDuration;
                                    cycle.userDuration = cycleResponse.userDuration;
                                    // Only the time of day is kept; the date part of the start
                                    // timestamp is dropped.
                                    cycle.startTime = startTimeFormatter.parseLocalDateTime(cycleResponse.startTime).toLocalTime();
                                    zone.cycles.add(cycle);

                                    realDuration += cycleResponse.realDuration;
                                    userDuration += cycleResponse.userDuration;
                                }
                            }

                            zone.totalRealDuration = realDuration;
                            zone.totalUserDuration = userDuration;
                            zone.specialCondition = toSpecialCondition(zoneResponse.flag);
                            program.zones.add(zone);
                        }
                    }
                    day.programs.add(program);
                }
            }

            // Day totals come from the first pass only, so they equal the sum over every cycle of
            // every program that day.
            day.totalRealDuration = totalRealDuration;
            day.totalUserDuration = totalUserDuration;

            wateringLogDetailsDays.put(day.date, day);
        }

        return wateringLogDetailsDays;
    }

    /**
     * Flags 0 to 11 map one to one onto conditions, and any other value, negative ones included,
     * falls back to NONE instead of throwing.
     */
    private WateringLogDetailsDay.SpecialCondition toSpecialCondition(int flag) {
        switch (flag) {
            case 0: {
                return WateringLogDetailsDay.SpecialCondition.NONE;
            }
            case 1: {
                return WateringLogDetailsDay.SpecialCondition.STOPPED_BY_USER;
            }
            case 2: {
                return WateringLogDetailsDay.SpecialCondition.MINIMUM_WATERING_TIME;
            }
            case 3: {
                return WateringLogDetailsDay.SpecialCondition.FREEZE_PROTECT;
            }
            case 4: {
                return WateringLogDetailsDay.SpecialCondition.DAY_RESTRICTION;
            }
            case 5: {
                return WateringLogDetailsDay.SpecialCondition.WATERING_REACHES_NEXT_DAY;
            }
            case 6: {
                return WateringLogDetailsDay.SpecialCondition.WATER_SURPLUS;
            }
            case 7: {
                return WateringLogDetailsDay.SpecialCondition.RAIN_DETECTED;
            }
            case 8: {
                return WateringLogDetailsDay.SpecialCondition.RAIN_SENSOR_RESTRICTION;
            }
            case 9: {
                return WateringLogDetailsDay.SpecialCondition.MONTH_RESTRICTION;
            }
            case 10: {
                return WateringLogDetailsDay.SpecialCondition.RAIN_DELAY;
            }
            case 11: {
                return WateringLogDetailsDay.SpecialCondition.PROGRAM_RAIN_RESTRICTION;
            }
            default: {
                return WateringLogDetailsDay.SpecialCondition.NONE;
            }
        }
    }
}
