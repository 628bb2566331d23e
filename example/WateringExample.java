/*
 * Runs two mappers the way app code would: each response is wrapped in an RxJava Single, mapped
 * with the mapper as the map function and read back with blockingGet. The watering log goes in as
 * two days of one program over two zones. It comes back as a map of days, which a TreeMap re-sorts
 * by date, and each day's totals and per-program water need are printed. A two-entry queue is then
 * mapped and each entry's state printed.
 */
import com.altatia.data.remote.sprinkler.v4.mapper.WaterQueueResponseMapper;
import com.altatia.data.remote.sprinkler.v4.mapper.WateringLogDetailsResponseMapper;
import com.altatia.data.remote.sprinkler.v4.response.WaterQueueResponse;
import com.altatia.data.remote.sprinkler.v4.response.WateringLogDetailsResponse;
import com.altatia.domain.model.WateringLogDetailsDay;
import com.altatia.domain.model.WateringQueueItem;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

/** Maps a two-day watering log and a watering queue as an app would, and prints what the mappers computed. */
public class WateringExample {

    public static void main(String[] args) {
        WateringLogDetailsResponse log = new WateringLogDetailsResponse();
        log.waterLog = new WateringLogDetailsResponse.WaterLog();
        log.waterLog.days = Arrays.asList(day("2026-12-01", 600, 400), day("2026-12-02", 300, 450));
        // The mapper's map is keyed by date, so copying it into a TreeMap prints the days in date
        // order, whatever order the mapper's map keeps.
        for (WateringLogDetailsDay day : new TreeMap<>(Single.just(log)
                .map(WateringLogDetailsResponseMapper.instance()).blockingGet()).values()) {
            // Totals add up every cycle: day one has four cycles of 400 real and 600 user seconds,
            // so it prints 1600 and 2400.
            System.out.println(day.date + ": real " + day.totalRealDuration + " s, user " + day.totalUserDuration + " s");
            for (Map.Entry<Long, Float> need : day.programDailyWaterNeed.entrySet()) {
                System.out.println("  program " + need.getKey() + " water need " + need.getValue());
            }
        }

        WaterQueueResponse queue = new WaterQueueResponse();
        queue.queue = Arrays.asList(queueItem(3), queueItem(1004));
        // The queue mapper's tests expect zid 3, an ordinary zone, to map to ZONE_RUNNING and zid
        // 1004 to map to SOAKING.
        for (WateringQueueItem item : Single.just(queue).map(WaterQueueResponseMapper.instance()).blockingGet()) {
            System.out.println("queue zid " + item.zid + ": " + item.wateringState);
        }
    }

    /** A day of program 1 over zones 1 and 2, each watered in two cycles of the given user and real seconds. */
    private static WateringLogDetailsResponse.Day day(String date, int userSeconds, int realSeconds) {
        WateringLogDetailsResponse.Program program = new WateringLogDetailsResponse.Program();
        program.id = 1;
        program.zones = new ArrayList<>();
        for (int uid = 1; uid <= 2; uid++) {
            WateringLogDetailsResponse.Zone zone = new WateringLogDetailsResponse.Zone();
            zone.uid = uid;
            zone.cycles = new ArrayList<>();
            for (int hour = 5; hour <= 6; hour++) {
                WateringLogDetailsResponse.Cycle cycle = new WateringLogDetailsResponse.Cycle();
                cycle.userDuration = userSeconds;
                cycle.realDuration = realSeconds;
                // Hour and uid stay single digits, so the fixed zero gives strings such as
                // "2026-12-01 05:01:00".
                cycle.startTime = date + " 0" + hour + ":0" + uid + ":00";
                zone.cycles.add(cycle);
            }
            program.zones.add(zone);
        }
        WateringLogDetailsResponse.Day day = new WateringLogDetailsResponse.Day();
        day.date = date;
        day.programs = Arrays.asList(program);
        return day;
    }

    private static WaterQueueResponse.WaterQueueItem queueItem(int zid) {
        WaterQueueResponse.WaterQueueItem item = new WaterQueueResponse.WaterQueueItem();
        item.zid = zid;
        return item;
    }
}
