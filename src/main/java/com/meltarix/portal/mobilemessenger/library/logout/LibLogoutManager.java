/*
 * Logs out by running the injected LogoutDataCleaner. The Activity overload then finishes the
 * given activity.
 */
package com.meltarix.portal.mobilemessenger.library.logout;

import android.app.Activity;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LibLogoutManager implements LogoutManager {

    private final LogoutDataCleaner logoutDataCleaner;

    @Inject
    public LibLogoutManager(LogoutDataCleaner logoutDataCleaner) {
        this.logoutDataCleaner = logoutDataCleaner;
    }

    public void logout() {
        logoutDataCleaner.clearData();
    }

    /**
     * If clearData throws, finish() is never reached and the activity stays open.
     */
    public void logout(Activity contractActivity) {
        logout();
        contractActivity.finish();
    }

}
