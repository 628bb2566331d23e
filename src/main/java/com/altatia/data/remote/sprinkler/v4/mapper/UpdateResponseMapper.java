/*
 * Converts a device update-status response into the domain Update model. It copies the update flag
 * and the check timestamps, and turns the numeric status code into an Update.Status through
 * status(). It takes version numbers from the first package entry whose name it recognises. It is
 * used as an RxJava mapping function, and instance() hands out one lazily created shared mapper
 * that holds no per-call state.
 */
package com.altatia.data.remote.sprinkler.v4.mapper;

import com.altatia.data.remote.sprinkler.v4.response.UpdateResponse;
import com.altatia.domain.model.Update;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

public class UpdateResponseMapper implements Function<UpdateResponse, Update> {

    private static volatile UpdateResponseMapper instance;

    public UpdateResponseMapper() {
    }

    public static UpdateResponseMapper instance() {
        if (instance == null) {
            instance = new UpdateResponseMapper();
        }
        return instance;
    }

    @Override
    public Update apply(@NonNull UpdateResponse response) throws Exception {
        Update update = new Update();
        update.update = response.update;
        // status() throws IllegalArgumentException for a code outside 0 to 6, so an unknown status
        // fails the whole mapping instead of returning a partial Update.
        update.status = status(response.updateStatus);
        update.lastUpdateCheckTimestamp = response.lastUpdateCheckTimestamp;
        update.lastUpdateCheck = response.lastUpdateCheck;

        // When no update is pending or the package list is absent, the version fields are left
        // unset and the rest of the result is still returned.
        if (!response.update || response.packageDetails == null) {
            return update;
        }

        // Packages are scanned in list order, and the first one matching either accepted name
        // (case ignored) supplies both versions; later matches are never read, and if nothing
        // matches the versions stay unset.
        for (UpdateResponse.UpdatePackage pack : response.packageDetails) {
            if ("altatia".equalsIgnoreCase(pack.packageName)) {
                update.currentVersion = pack.oldVersion;
                update.newVersion = pack.newVersion;
                return update;
            } else if ("altatia-app".equalsIgnoreCase(pack.packageName)) {
                update.currentVersion = pack.oldVersion;
                update.newVersion = pack.newVersion;
                return update;
            }
        }

        return update;
    }

    /**
     * Codes 0 and 1 both mean IDLE; codes 2 to 6 each select one state.
     */
    private Update.Status status(int code) {
        switch (code) {
            case 0: //Idle
            case 1: {
                return Update.Status.IDLE;
            }
            case 2: { //Checking for updates
                return Update.Status.CHECKING;
            }
            case 3: { //Downloading updates
                return Update.Status.DOWNLOADING;
            }
            case 4: { //Upgrading software
                return Update.Status.UPGRADING;
            }
            case 5: { //Update error
                return Update.Status.ERROR;
            }
            case 6: { //Rebooting
                return Update.Status.REBOOT;
            }
            default:
                throw new IllegalArgumentException("Unknown update status [" + code + "]");
        }
    }
}
