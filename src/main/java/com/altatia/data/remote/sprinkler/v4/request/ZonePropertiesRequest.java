/*
 * Body that saves a zone's settings: ZonePropertiesRequestMapper fills it from ZoneProperties,
 * sending each enum as an integer code and the water-balance values, still metric, under
 * waterSense.
 */
package com.altatia.data.remote.sprinkler.v4.request;

import java.util.List;

/**
 * The request body that saves a zone's properties on the controller.
 */
public class ZonePropertiesRequest {

    public boolean master;
    public int before;
    public int after;
    public String name;
    public boolean active;
    public int type;
    public int soil;
    public int groupId;
    public int slope;
    public int sun;
    public boolean internet;
    public int savings;
    public boolean history;
    /**
     * The mapper's tests show -1 here unless the zone uses yearly Kc.
     */
    public float etCoefficient;
    public AdvancedFields waterSense;

    public static class AdvancedFields {
        public float soilIntakeRate;
        public float maxAllowedDepletion;
        public float rootDepth;
        public boolean isTallPlant;
        public float precipitationRate;
        public float appEfficiency;
        public float allowedSurfaceAcc;
        public float fieldCapacity;
        public float permWilting;
        public float currentFieldCapacity;
        public int referenceTime;
        public float area;
        /**
         * Boxed so it can be null, which the mapper sends for a flow rate of zero.
         */
        public Float flowRate;
        public List<Float> detailedMonthsKc;
    }
}
