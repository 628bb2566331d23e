/*
 * Checks UpdateResponseMapper: how status codes become Update.Status, which package supplies the
 * installed and offered versions, that versions stay null when no update is pending, and that an
 * unknown code throws.
 */
package com.altatia.data.remote.sprinkler.v4.mapper;

import com.altatia.data.remote.sprinkler.v4.response.UpdateResponse;
import com.altatia.domain.model.Update;

import java.util.ArrayList;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class UpdateResponseMapperTest {

    /**
     * Package i gets versions "1.i" and "2.i", so the versions in the result show which package
     * index the mapper picked.
     */
    private static UpdateResponse response(boolean update, int status, String... packages) {
        UpdateResponse response = new UpdateResponse();
        response.update = update;
        response.updateStatus = status;
        response.packageDetails = new ArrayList<>();
        for (int i = 0; i < packages.length; i++) {
            UpdateResponse.UpdatePackage pack = new UpdateResponse.UpdatePackage();
            pack.packageName = packages[i];
            pack.oldVersion = "1." + i;
            pack.newVersion = "2." + i;
            response.packageDetails.add(pack);
        }
        return response;
    }

    @Test
    public void mapsAPendingUpdateWithTheVersionsOfTheMatchingPackage() throws Exception {
        // Status 3 is DOWNLOADING; the name at index 1 is the first to match in any case, hence
        // "1.1" and "2.1", while "wifi" is passed over.
        UpdateResponse response = response(true, 3, "wifi", "Altatia", "altatia-app");
        response.lastUpdateCheckTimestamp = 1700000000L;
        response.lastUpdateCheck = "2026-12-01 10:00:00";

        Update update = UpdateResponseMapper.instance().apply(response);

        assertTrue(update.update);
        assertEquals(Update.Status.DOWNLOADING, update.status);
        assertEquals(1700000000L, update.lastUpdateCheckTimestamp);
        assertEquals("2026-12-01 10:00:00", update.lastUpdateCheck);
        assertEquals("1.1", update.currentVersion);
        assertEquals("2.1", update.newVersion);
    }

    @Test
    public void theFirstMatchingPackageInAnyCaseWins() throws Exception {
        // Both names match; index 0 wins, giving "1.0" and "2.0".
        Update update = UpdateResponseMapper.instance().apply(response(true, 0, "ALTATIA-App", "altatia"));

        assertEquals("1.0", update.currentVersion);
        assertEquals("2.0", update.newVersion);
    }

    @Test
    public void noUpdateLeavesBothVersionsUnset() throws Exception {
        // A matching package is present, yet with update false neither version is read.
        Update update = UpdateResponseMapper.instance().apply(response(false, 0, "altatia"));

        assertNull(update.currentVersion);
        assertNull(update.newVersion);
    }

    @Test
    public void statusCodesMapToTheirStatusAndAnUnknownOneThrows() throws Exception {
        // Indexed by code: 0 and 1 both give IDLE, then 2 to 6 follow the enum's order.
        Update.Status[] expected = {Update.Status.IDLE, Update.Status.IDLE, Update.Status.CHECKING,
                Update.Status.DOWNLOADING, Update.Status.UPGRADING, Update.Status.ERROR, Update.Status.REBOOT};
        for (int code = 0; code < expected.length; code++) {
            assertEquals(expected[code], UpdateResponseMapper.instance().apply(response(false, code)).status);
        }
        try {
            // Code 7, one past the table, must throw IllegalArgumentException rather than map to
            // any status.
            UpdateResponseMapper.instance().apply(response(false, 7));
            fail("status 7 should throw");
        } catch (IllegalArgumentException expectedException) {
            // an unknown code fails the mapping
        }
    }
}
