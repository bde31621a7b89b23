/*
 * Reports an account-change failure twice: to the error log, and as a handled crash with the same
 * message.
 */
package com.meltarix.portal.android.onlinestorage.explorer

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo

import timber.log.Timber

private fun logAccountChangesError(e: Throwable) {
    Timber.e(e, "Error while account changes")
    CrashInfo.submitHandledCrash(e, "Error while account changes")
}
