package com.meltarix.portal.mobilemessenger.gateway.crypto;

/**
 * Wipes the messenger's local data when its encrypted state can no longer be read.
 */
public interface EmergencyCleaner {

    void emergencyCleanUp();

    /** Wipes the data, then crashes so the app starts afresh. */
    void emergencyCleanUpAndCrash();
}
