/*
 * Checks ZonePropertiesRequestMapper: fields copied into the request and its waterSense block,
 * enum constants turned into integer codes, etCoefficient sent as -1 without yearly Kc, and a zero
 * flow rate sent as null. The code tables are indexed by ordinal, so adding or reordering an enum
 * constant must be matched here.
 */
package com.altatia.data.remote.sprinkler.v4.mapper;

import com.altatia.data.remote.sprinkler.v4.request.ZonePropertiesRequest;
import com.altatia.domain.model.ZoneProperties;

import java.util.Arrays;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ZonePropertiesRequestMapperTest {

    /**
     * A base zone with every enum NOT_SET, etCoefficient 0.8, useYearlyKc false and the other
     * fields at defaults, so each test sets only what it checks.
     */
    private static ZoneProperties zone() {
        ZoneProperties zone = new ZoneProperties();
        zone.vegetationType = ZoneProperties.VegetationType.NOT_SET;
        zone.soilType = ZoneProperties.SoilType.NOT_SET;
        zone.sprinklerHeads = ZoneProperties.SprinklerHeads.NOT_SET;
        zone.slope = ZoneProperties.Slope.NOT_SET;
        zone.exposure = ZoneProperties.Exposure.NOT_SET;
        zone.etCoefficient = 0.8f;
        return zone;
    }

    private static ZonePropertiesRequest map(ZoneProperties zone) throws Exception {
        return ZonePropertiesRequestMapper.instance().apply(zone);
    }

    @Test
    public void mapsZonePropertiesWithYearlyKcIntoTheRequest() throws Exception {
        ZoneProperties zone = zone();
        zone.masterValve = true;
        zone.beforeInSeconds = 30;
        zone.afterInSeconds = 60;
        zone.name = "Front lawn";
        zone.enabled = true;
        zone.vegetationType = ZoneProperties.VegetationType.LAWN;
        zone.soilType = ZoneProperties.SoilType.LOAM;
        zone.sprinklerHeads = ZoneProperties.SprinklerHeads.ROTORS;
        zone.slope = ZoneProperties.Slope.FLAT;
        zone.exposure = ZoneProperties.Exposure.FULL_SUN;
        zone.forecastData = true;
        zone.savingsPercentage = 100;
        zone.historicalAverage = true;
        // With yearly Kc on, the zone's etCoefficient of 0.8 is sent as is.
        zone.useYearlyKc = true;
        zone.maxAllowedDepletion = 0.5f;
        zone.isTallPlant = true;
        zone.appEfficiency = 0.75f;
        zone.fieldCapacity = 0.17f;
        zone.permWilting = 0.03f;
        zone.referenceTime = 720;
        zone.detailedMonthsKc = Arrays.asList(0.6f, 0.7f);
        zone.rootDepth = 203f;
        zone.allowedSurfaceAcc = 8.38f;
        zone.currentFieldCapacity = 16.4f;
        zone.soilIntakeRate = 10.16f;
        zone.precipitationRate = 35.56f;
        zone.area = 92.9f;
        // Non-zero, so flowRate arrives as the boxed 11.4 rather than null.
        zone.flowRate = 11.4f;

        ZonePropertiesRequest request = map(zone);

        // Renamed booleans: masterValve to master, enabled to active, forecastData to internet,
        // historicalAverage to history.
        assertTrue(request.master && request.active && request.internet && request.history);
        assertEquals(30, request.before);
        assertEquals(60, request.after);
        assertEquals("Front lawn", request.name);
        // Codes: LAWN 2, LOAM 4, ROTORS 2, FLAT 1, FULL_SUN 1.
        assertEquals(2, request.type);
        assertEquals(4, request.soil);
        assertEquals(2, request.groupId);
        assertEquals(1, request.slope);
        assertEquals(1, request.sun);
        assertEquals(100, request.savings);
        assertEquals(0.8f, request.etCoefficient, 0f);
        ZonePropertiesRequest.AdvancedFields advanced = request.waterSense;
        assertEquals(0.5f, advanced.maxAllowedDepletion, 0f);
        assertTrue(advanced.isTallPlant);
        assertEquals(0.75f, advanced.appEfficiency, 0f);
        assertEquals(0.17f, advanced.fieldCapacity, 0f);
        assertEquals(0.03f, advanced.permWilting, 0f);
        assertEquals(720, advanced.referenceTime);
        assertEquals(Arrays.asList(0.6f, 0.7f), advanced.detailedMonthsKc);
        // Metric values arrive unconverted: a 203 mm root depth is sent as 203, not in inches.
        assertEquals(203f, advanced.rootDepth, 0f);
        assertEquals(8.38f, advanced.allowedSurfaceAcc, 0f);
        assertEquals(16.4f, advanced.currentFieldCapacity, 0f);
        assertEquals(10.16f, advanced.soilIntakeRate, 0f);
        assertEquals(35.56f, advanced.precipitationRate, 0f);
        assertEquals(92.9f, advanced.area, 0f);
        assertEquals(Float.valueOf(11.4f), advanced.flowRate);
    }

    @Test
    public void noYearlyKcSendsMinusOne() throws Exception {
        // The base zone's 0.8 is replaced by -1 because useYearlyKc is false.
        assertEquals(-1f, map(zone()).etCoefficient, 0f);
    }

    @Test
    public void aFlowRateOfZeroIsSentAsNull() throws Exception {
        // flowRate is left at its default of 0 in the base zone.
        assertNull(map(zone()).waterSense.flowRate);
    }

    @Test
    public void eachEnumConstantGetsItsCode() throws Exception {
        // Codes by ordinal: LAWN 2 through TREES_BUSHES 7, then XERISCAPE 9 and CUSTOM 99, leaving
        // 1 and 8 unused.
        int[] vegetation = {0, 2, 3, 4, 5, 6, 7, 9, 99};
        for (int i = 0; i < vegetation.length; i++) {
            ZoneProperties zone = zone();
            // values()[i] pairs each constant with the code at the same index.
            zone.vegetationType = ZoneProperties.VegetationType.values()[i];
            assertEquals(vegetation[i], map(zone).type);
        }
        // Soil codes equal the ordinals up to SILT 10; CUSTOM is 99.
        int[] soil = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 99};
        for (int i = 0; i < soil.length; i++) {
            ZoneProperties zone = zone();
            zone.soilType = ZoneProperties.SoilType.values()[i];
            assertEquals(soil[i], map(zone).soil);
        }
        // Heads and slope follow the same rule: the ordinal, then 99 for CUSTOM.
        int[] heads = {0, 1, 2, 3, 4, 99};
        for (int i = 0; i < heads.length; i++) {
            ZoneProperties zone = zone();
            zone.sprinklerHeads = ZoneProperties.SprinklerHeads.values()[i];
            assertEquals(heads[i], map(zone).groupId);
        }
        int[] slope = {0, 1, 2, 3, 4, 99};
        for (int i = 0; i < slope.length; i++) {
            ZoneProperties zone = zone();
            zone.slope = ZoneProperties.Slope.values()[i];
            assertEquals(slope[i], map(zone).slope);
        }
        // Exposure has no CUSTOM, so every code equals the ordinal.
        int[] exposure = {0, 1, 2, 3};
        for (int i = 0; i < exposure.length; i++) {
            ZoneProperties zone = zone();
            zone.exposure = ZoneProperties.Exposure.values()[i];
            assertEquals(exposure[i], map(zone).sun);
        }
    }
}
