/*
 * Nested watering log as received; WateringLogDetailsResponseMapper turns each day into a
 * WateringLogDetailsDay keyed by date.
 */
package com.altatia.data.remote.sprinkler.v4.response;

import java.util.List;

/**
 * The controller's watering log: days, their programs, each program's zones and each zone's cycles.
 */
public class WateringLogDetailsResponse {

    public WaterLog waterLog;

    public static class WaterLog {
        public List<Day> days;
    }

    public static class Day {
        /**
         * Expected as yyyy-MM-dd; the mapper's tests expect other forms to throw
         * IllegalArgumentException.
         */
        public String date;
        public List<Program> programs;
    }

    public static class Program {
        public long id;
        public List<Zone> zones;
    }

    public static class Zone {
        public long uid;
        /**
         * Codes 0 to 11 pick the SpecialCondition of that ordinal; others give NONE.
         */
        public int flag;
        public List<Cycle> cycles;
    }

    public static class Cycle {
        public int realDuration;
        public int userDuration;
        public String startTime;
    }
}
