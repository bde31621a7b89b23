/*
 * Checked exception declared by syncLocalDB for failures while mirroring a listing into the local
 * store; its four constructors match those of Exception.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs;

public class LocalDataSyncFailedException extends Exception {

    public LocalDataSyncFailedException() {
        super();
    }

    public LocalDataSyncFailedException(String message) {
        super(message);
    }

    public LocalDataSyncFailedException(String message, Throwable cause) {
        super(message, cause);
    }

    public LocalDataSyncFailedException(Throwable cause) {
        super(cause);
    }
}
