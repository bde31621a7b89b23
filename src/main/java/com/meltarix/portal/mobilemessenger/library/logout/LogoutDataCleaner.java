/*
 * Contract for wiping all local user data in one call.
 */
package com.meltarix.portal.mobilemessenger.library.logout;

public interface LogoutDataCleaner {

    void clearData();

}
