package com.meltarix.portal.android.onlinestorage.developer

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo

/**
 * Submit a handled test Exception and add a comment
 */
fun makeHandledCrash() {
    // The exception is really thrown and caught, so it carries a filled-in stack trace like a real
    // failure.
    val e = try {
        throw DeveloperActions.DebugTestException("test Message 12")
    } catch (e: Exception) {
        e
    }
    // Reported as handled, so the app keeps running after the report.
    CrashInfo.submitHandledCrash(e, "comment")
}
