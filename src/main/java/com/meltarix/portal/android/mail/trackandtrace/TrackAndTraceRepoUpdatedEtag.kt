package com.meltarix.portal.android.mail.trackandtrace

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns the given ETag, or the stored one for the account when none is given.
 */
internal suspend fun TrackAndTraceRepo.getUpdatedEtag(eTag: String?, accountUid: String) =
    withContext(Dispatchers.IO) {
        // A stored ETag is only read when none is passed; a given ETag, even empty, wins.
        when (eTag) {
            null -> {
                // Runs on the IO dispatcher since this is a database read; may return null.
                folderMetaDao.getEtag(accountUid)
            }
            else -> {
                eTag
            }
        }
    }
