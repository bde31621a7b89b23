package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business;

/**
 * Chooses whether a stored ETag may stand in when none is otherwise available.
 */
public enum ETagResolution {
    /**
     * Nothing to do, no fallback resolution strategy available
     */
    NONE,

    /**
     * Value for the @ETag from DB as fall back
     */
    ETAG_FROM_DB_AS_FALLBACK
}
