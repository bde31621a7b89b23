package com.meltarix.portal.android.onlinestorage.mediabrowser.mediadetail

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo

/**
 * Reports a throwable as a handled crash.
 */
internal object InitParentCrashSubmitter: (Throwable) -> Unit {
    /**
     * Logs the failure as handled instead of letting it end the app.
     */
    override fun invoke(it: Throwable) {
        CrashInfo.submitHandledCrash(it)
    }
}
