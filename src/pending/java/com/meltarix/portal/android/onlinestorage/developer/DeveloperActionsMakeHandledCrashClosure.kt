package com.meltarix.portal.android.onlinestorage.developer

import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo

import kotlinx.coroutines.CoroutineScope

/**
 * The exception is caught at once, so it only reaches crash reporting as a handled crash and never
 * crashes the app.
 */
internal class DeveloperActionsMakeHandledCrashClosure : suspend (CoroutineScope) -> Unit {

    // Throws a test exception and reports it as a handled crash
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            throw DeveloperActions.DebugTestException("test Message 12")
        } catch (exception: Exception) {
            CrashInfo.submitHandledCrash(exception, "comment")
        }
    }
}
