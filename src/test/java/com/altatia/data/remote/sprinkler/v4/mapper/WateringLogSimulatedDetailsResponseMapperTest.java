/*
 * Checks WateringLogSimulatedDetailsResponseMapper against the detailed mapper's two-zone log: a
 * day's totalDailyWaterNeed, a null response and a missing log.
 */
package com.altatia.data.remote.sprinkler.v4.mapper;

import com.altatia.data.remote.sprinkler.v4.response.WateringLogDetailsResponse;
import com.altatia.data.remote.util.ApiMapperException;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WateringLogSimulatedDetailsResponseMapperTest {

    @Test
    public void givesOneWaterNeedRatioPerDay() throws Exception {
        // 600 real over 1000 user seconds gives the same 0.6 as that day's program need in the
        // detailed test.
        float need = WateringLogSimulatedDetailsResponseMapper.instance()
                .apply(WateringLogDetailsResponseMapperTest.twoZoneLog())
                .get(WateringLogDetailsResponseMapperTest.DECEMBER_FIRST).totalDailyWaterNeed;

        assertEquals(0.6f, need, 1e-6f);
    }

    @Test(expected = ApiMapperException.class)
    public void aNullResponseThrows() throws Exception {
        // A null response throws ApiMapperException, while a response with no waterLog yields an
        // empty map.
        WateringLogSimulatedDetailsResponseMapper.instance().apply(null);
    }

    @Test
    public void aMissingLogGivesAnEmptyMap() throws Exception {
        assertTrue(WateringLogSimulatedDetailsResponseMapper.instance().apply(new WateringLogDetailsResponse()).isEmpty());
    }
}
