/*
 * Converts a watering log response into a map from date to WateringLogDetailsDay that keeps a
 * single figure per day: the ratio of all real to all user duration across that day's programs,
 * zones and cycles. Unlike the detailed mapper, it builds no program, zone or cycle objects and
 * sets neither of the day duration totals. instance() returns a lazily created shared mapper.
 */
package com.altatia.data.remote.sprinkler.v4.mapper;

import com.altatia.data.remote.sprinkler.v4.response.WateringLogDetailsResponse;
import com.altatia.data.remote.util.ApiMapperException;
import com.altatia.domain.model.WateringLogDetailsDay;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class WateringLogSimulatedDetailsResponseMapper implements Function<WateringLogDetailsResponse, Map<LocalDate, WateringLogDetailsDay>> {

    private static volatile WateringLogSimulatedDetailsResponseMapper instance;

    private static final String START_DATE_PATTERN = "yyyy-MM-dd";

    private DateTimeFormatter dateFormatter = DateTimeFormat.forPattern(START_DATE_PATTERN);

    private WateringLogSimulatedDetailsResponseMapper() {
    }

    public static WateringLogSimulatedDetailsResponseMapper instance() {
        if (instance == null) {
            instance = new WateringLogSimulatedDetailsResponseMapper();
        }
        return instance;
    }

    @Override
    public Map<LocalDate, WateringLogDetailsDay> apply(@NonNull WateringLogDetailsResponse response) throws Exception {
        // A null response raises ApiMapperException instead of failing later with a
        // NullPointerException.
        if (response == null) {
            throw new ApiMapperException();
        }

        Map<LocalDate, WateringLogDetailsDay> wateringLogDetailsDays = new HashMap<>();
        // A missing log or day list yields an empty map.
        if (response.waterLog == null
                || response.waterLog.days == null) {
            return wateringLogDetailsDays;
        }

        // A date that does not match the day pattern makes parsing throw and aborts the whole
        // mapping; a repeated date replaces the earlier day in the map.
        for (WateringLogDetailsResponse.Day dayResponse : response.waterLog.days) {
            WateringLogDetailsDay day = new WateringLogDetailsDay();
            day.date = LocalDate.parse(dayResponse.date, dateFormatter);
            // The sums cover every cycle of the day regardless of program, so the ratio is
            // weighted by duration. For example, programs at 300/100 and 0/300 give 300/400 =
            // 0.75, not the 1.5 average of their separate ratios.
            int realDuration = 0;
            int userDuration = 0;
            if (dayResponse.programs != null) {
                for (WateringLogDetailsResponse.Program programResponse : dayResponse.programs) {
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
                }
            }

            float dailyWaterNeed;
            // Both sums zero give 0, and a zero user sum with a non-zero real sum gives 1, so
            // there is never a division by zero.
            if (userDuration == 0) {
                if (realDuration == 0) {
                    dailyWaterNeed = 0;
                } else {
                    dailyWaterNeed = 1;
                }
            } else {
                dailyWaterNeed = (realDuration * 1f) / userDuration;
            }

            day.totalDailyWaterNeed = dailyWaterNeed;

            wateringLogDetailsDays.put(day.date, day);
        }

        return wateringLogDetailsDays;
    }
}
