/*
 * Holds a zone's settings as the app edits them; ZonePropertiesRequestMapper sends them to the
 * controller, turning each enum into an integer code. The unit accessors convert only on read and
 * never change the stored metric fields. A value shown in inches must therefore be converted back
 * before it is written to a field.
 */
package com.altatia.domain.model;

import java.util.List;

/**
 * A zone's properties. Lengths are kept in millimetres, rates in millimetres per hour, the area in
 * square metres and the flow rate in litres per minute; each of those has an accessor that gives
 * the value as kept (metric) or in inches, square feet or US gallons per minute.
 */
public class ZoneProperties {

    /**
     * Lengths and rates are divided by this: a root depth of 203 mm reads as about 7.99 inches.
     */
    private static final float MILLIMETRES_PER_INCH = 25.4f;
    /**
     * 92.9 square metres reads as about 1000 square feet.
     */
    private static final float SQUARE_FEET_PER_SQUARE_METRE = 10.7639f;
    /**
     * 11.4 litres per minute reads as about 3.01 US gallons per minute.
     */
    private static final float LITRES_PER_US_GALLON = 3.78541f;

    public boolean masterValve;
    public int beforeInSeconds;
    public int afterInSeconds;
    public String name;
    public boolean enabled;
    public VegetationType vegetationType;
    public SoilType soilType;
    public SprinklerHeads sprinklerHeads;
    public Slope slope;
    public Exposure exposure;
    public boolean forecastData;
    public int savingsPercentage;
    public boolean historicalAverage;
    /**
     * When false, the mapper sends -1 instead of etCoefficient.
     */
    public boolean useYearlyKc;
    public float etCoefficient;
    public float maxAllowedDepletion;
    public boolean isTallPlant;
    public float appEfficiency;
    public float fieldCapacity;
    public float permWilting;
    public int referenceTime;
    public List<Float> detailedMonthsKc;

    public float rootDepth;
    public float allowedSurfaceAcc;
    public float currentFieldCapacity;
    public float soilIntakeRate;
    public float precipitationRate;
    public float area;
    /**
     * A flow rate of 0 goes out as null.
     */
    public float flowRate;

    public float rootDepth(boolean metric) {
        return metric ? rootDepth : rootDepth / MILLIMETRES_PER_INCH;
    }

    public float allowedSurfaceAcc(boolean metric) {
        return metric ? allowedSurfaceAcc : allowedSurfaceAcc / MILLIMETRES_PER_INCH;
    }

    public float currentFieldCapacity(boolean metric) {
        return metric ? currentFieldCapacity : currentFieldCapacity / MILLIMETRES_PER_INCH;
    }

    public float soilIntakeRate(boolean metric) {
        return metric ? soilIntakeRate : soilIntakeRate / MILLIMETRES_PER_INCH;
    }

    public float precipitationRate(boolean metric) {
        return metric ? precipitationRate : precipitationRate / MILLIMETRES_PER_INCH;
    }

    public float area(boolean metric) {
        return metric ? area : area * SQUARE_FEET_PER_SQUARE_METRE;
    }

    public float flowRate(boolean metric) {
        return metric ? flowRate : flowRate / LITRES_PER_US_GALLON;
    }

    /**
     * The codes sent are not the ordinals: NOT_SET 0, LAWN 2 up to TREES_BUSHES 7, then XERISCAPE
     * 9 and CUSTOM 99.
     */
    public enum VegetationType {
        NOT_SET, LAWN, FRUIT_TREES, FLOWERS, VEGETABLES, CITRUS, TREES_BUSHES, XERISCAPE, CUSTOM
    }

    /**
     * Sent as the ordinal, except CUSTOM, which is sent as 99.
     */
    public enum SoilType {
        NOT_SET, CLAY_LOAM, SILTY_CLAY, CLAY, LOAM, SANDY_LOAM, LOAMY_SAND, SAND, SANDY_CLAY, SILT_LOAM, SILT, CUSTOM
    }

    /**
     * Coded as SoilType is: the ordinal, with CUSTOM sent as 99.
     */
    public enum SprinklerHeads {
        NOT_SET, POPUP_SPRAY, ROTORS, SURFACE_DRIP, BUBBLERS, CUSTOM
    }

    /**
     * Coded as SoilType is: the ordinal, with CUSTOM sent as 99.
     */
    public enum Slope {
        NOT_SET, FLAT, MODERATE, HIGH, VERY_HIGH, CUSTOM
    }

    /**
     * Sent as the ordinal.
     */
    public enum Exposure {
        NOT_SET, FULL_SUN, PARTIAL_SHADE, FULL_SHADE
    }
}
