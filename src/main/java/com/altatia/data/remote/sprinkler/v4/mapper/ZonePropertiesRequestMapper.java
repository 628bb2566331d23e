/*
 * Builds the request body for saving zone properties from the domain ZoneProperties model, the
 * reverse of the response mappers. Plain fields are copied, and each enum setting becomes the
 * numeric code the request carries through its own switch helper. The yearly coefficient is sent
 * only when enabled, and advanced soil and irrigation values go into a nested AdvancedFields
 * object. instance() returns a lazily created shared mapper.
 */
package com.altatia.data.remote.sprinkler.v4.mapper;

import com.altatia.data.remote.sprinkler.v4.request.ZonePropertiesRequest;
import com.altatia.domain.model.ZoneProperties;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class ZonePropertiesRequestMapper implements Function<ZoneProperties, ZonePropertiesRequest> {

    private static volatile ZonePropertiesRequestMapper instance;

    private ZonePropertiesRequestMapper() {
    }

    public static ZonePropertiesRequestMapper instance() {
        if (instance == null) {
            instance = new ZonePropertiesRequestMapper();
        }
        return instance;
    }

    @Override
    public ZonePropertiesRequest apply(@NonNull ZoneProperties zoneProperties) throws Exception {
        ZonePropertiesRequest request = new ZonePropertiesRequest();
        request.master = zoneProperties.masterValve;
        request.before = zoneProperties.beforeInSeconds;
        request.after = zoneProperties.afterInSeconds;
        request.name = zoneProperties.name;
        request.active = zoneProperties.enabled;
        // Each helper switches on an enum, so a null vegetation, soil, head, slope or exposure
        // value makes the switch throw NullPointerException and fails the whole mapping.
        request.type = vegetationType(zoneProperties.vegetationType);
        request.soil = soilType(zoneProperties.soilType);
        request.groupId = sprinklerHeads(zoneProperties.sprinklerHeads);
        request.slope = slope(zoneProperties.slope);
        request.sun = exposure(zoneProperties.exposure);
        request.internet = zoneProperties.forecastData;
        request.savings = zoneProperties.savingsPercentage;
        request.history = zoneProperties.historicalAverage;

        // With useYearlyKc off, -1 is sent in place of the stored coefficient, so the stored value
        // is only transmitted while the flag is on.
        if (zoneProperties.useYearlyKc) {
            request.etCoefficient = zoneProperties.etCoefficient;
        } else {
            request.etCoefficient = -1;
        }

        // The nested advanced block is always filled, whatever the other settings are.
        request.waterSense = convertZonePropertiesAdvanced(zoneProperties);

        return request;
    }

    /**
     * The codes are not contiguous: LAWN is 2 and XERISCAPE is 9, with 1 and 8 unused here, and
     * CUSTOM is 99; NOT_SET and any unlisted value send 0.
     */
    private int vegetationType(ZoneProperties.VegetationType vegetationType) {
        switch (vegetationType) {
            case NOT_SET: {
                return 0;
            }
            case LAWN: {
                return 2;
            }
            case FRUIT_TREES: {
                return 3;
            }
            case FLOWERS: {
                return 4;
            }
            case VEGETABLES: {
                return 5;
            }
            case CITRUS: {
                return 6;
            }
            case TREES_BUSHES: {
                return 7;
            }
            case XERISCAPE: {
                return 9;
            }
            case CUSTOM: {
                return 99;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * Soil codes run from 1 for CLAY_LOAM to 10 for SILT in the listed order; CUSTOM is 99, and
     * NOT_SET or any unlisted value is 0.
     */
    private int soilType(ZoneProperties.SoilType soilType) {
        switch (soilType) {
            case NOT_SET: {
                return 0;
            }
            case CLAY_LOAM: {
                return 1;
            }
            case SILTY_CLAY: {
                return 2;
            }
            case CLAY: {
                return 3;
            }
            case LOAM: {
                return 4;
            }
            case SANDY_LOAM: {
                return 5;
            }
            case LOAMY_SAND: {
                return 6;
            }
            case SAND: {
                return 7;
            }
            case SANDY_CLAY: {
                return 8;
            }
            case SILT_LOAM: {
                return 9;
            }
            case SILT: {
                return 10;
            }
            case CUSTOM: {
                return 99;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * The sprinkler head code is sent in the groupId field: POPUP_SPRAY 1 through BUBBLERS 4,
     * CUSTOM 99, and otherwise 0.
     */
    private int sprinklerHeads(ZoneProperties.SprinklerHeads sprinklerHeads) {
        switch (sprinklerHeads) {
            case NOT_SET: {
                return 0;
            }
            case POPUP_SPRAY: {
                return 1;
            }
            case ROTORS: {
                return 2;
            }
            case SURFACE_DRIP: {
                return 3;
            }
            case BUBBLERS: {
                return 4;
            }
            case CUSTOM: {
                return 99;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * Slope codes go from FLAT 1 up to VERY_HIGH 4, with CUSTOM 99 and everything else 0.
     */
    private int slope(ZoneProperties.Slope slope) {
        switch (slope) {
            case NOT_SET: {
                return 0;
            }
            case FLAT: {
                return 1;
            }
            case MODERATE: {
                return 2;
            }
            case HIGH: {
                return 3;
            }
            case VERY_HIGH: {
                return 4;
            }
            case CUSTOM: {
                return 99;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * Exposure has no custom code: FULL_SUN 1 to FULL_SHADE 3, and everything else 0.
     */
    private int exposure(ZoneProperties.Exposure exposure) {
        switch (exposure) {
            case NOT_SET: {
                return 0;
            }
            case FULL_SUN: {
                return 1;
            }
            case PARTIAL_SHADE: {
                return 2;
            }
            case FULL_SHADE: {
                return 3;
            }
            default: {
                return 0;
            }
        }
    }

    /**
     * Unit-bearing values are read through ZoneProperties accessor methods called with true, while
     * fractions, flags, reference time and monthly coefficients are copied straight from fields.
     */
    private ZonePropertiesRequest.AdvancedFields convertZonePropertiesAdvanced(ZoneProperties zoneProperties) {

        ZonePropertiesRequest.AdvancedFields advanced = new ZonePropertiesRequest.AdvancedFields();
        advanced.soilIntakeRate = zoneProperties.soilIntakeRate(true);
        advanced.maxAllowedDepletion = zoneProperties.maxAllowedDepletion;
        advanced.rootDepth = zoneProperties.rootDepth(true);
        advanced.isTallPlant = zoneProperties.isTallPlant;
        advanced.precipitationRate = zoneProperties.precipitationRate(true);
        advanced.appEfficiency = zoneProperties.appEfficiency;
        advanced.allowedSurfaceAcc = zoneProperties.allowedSurfaceAcc(true);
        advanced.fieldCapacity = zoneProperties.fieldCapacity;
        advanced.permWilting = zoneProperties.permWilting;
        advanced.currentFieldCapacity = zoneProperties.currentFieldCapacity(true);
        advanced.referenceTime = zoneProperties.referenceTime;
        advanced.area = zoneProperties.area(true);
        // A flow rate of exactly 0 is sent as null, so 0f becomes null while 2.5f becomes Float
        // 2.5, and a zero rate appears as absent rather than as 0.
        float flowRate = zoneProperties.flowRate(true);
        advanced.flowRate = (flowRate == 0 ? null : Float.valueOf(flowRate));
        advanced.detailedMonthsKc = zoneProperties.detailedMonthsKc;
        return advanced;
    }
}
