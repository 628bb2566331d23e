/*
 * Mapped form of one log day, holding totals and water need that the log mappers compute from its
 * cycles.
 */
package com.altatia.domain.model;

import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

/**
 * One day of the watering log: its programs, zones and cycles, with their totals and water need.
 */
public class WateringLogDetailsDay {

    public LocalDate date;
    /**
     * Keyed by program id; the mapper's tests expect 0.6 for 600 real over 1000 user seconds, 1
     * for a program that watered with no user time, and 0 for one that did neither.
     */
    public Map<Long, Float> programDailyWaterNeed;
    public List<Program> programs;
    /**
     * Sum over every cycle of every zone in the day.
     */
    public int totalRealDuration;
    public int totalUserDuration;
    /**
     * Filled by the simulated-log mapper; its test expects 0.6 for the same day.
     */
    public float totalDailyWaterNeed;

    public static class Program {
        public long id;
        public List<Zone> zones;

        public static class Zone {
            public long id;
            public List<Cycle> cycles;
            public int totalRealDuration;
            public int totalUserDuration;
            public SpecialCondition specialCondition;
        }

        public static class Cycle {
            public int realDuration;
            public int userDuration;
            public LocalTime startTime;
        }
    }

    public enum SpecialCondition {
        NONE, STOPPED_BY_USER, MINIMUM_WATERING_TIME, FREEZE_PROTECT, DAY_RESTRICTION,
        WATERING_REACHES_NEXT_DAY, WATER_SURPLUS, RAIN_DETECTED, RAIN_SENSOR_RESTRICTION,
        MONTH_RESTRICTION, RAIN_DELAY, PROGRAM_RAIN_RESTRICTION
    }
}
