package com.altatia.data.remote.sprinkler.v4.mapper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class WateringLogSimulatedDetailsResponseMapperTest {

    @Test
    public void givesOneWaterNeedRatioPerDay() throws Exception {
        float need = WateringLogSimulatedDetailsResponseMapper.instance()
                .apply(WateringLogDetailsResponseMapperTest.twoZoneLog())
                .get(WateringLogDetailsResponseMapperTest.DECEMBER_FIRST).totalDailyWaterNeed;

        assertEquals(0.6f, need, 1e-6f);
    }
}
