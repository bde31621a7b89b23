/*
 * Records a connectivity-observation failure as a handled crash through CrashInfo with a fixed
 * message. It emits nothing downstream and does not rethrow.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.github.pwittchen.reactivenetwork.library.rx2.Connectivity
import com.meltarix.portal.android.onlinestorage.crashtracking.CrashInfo
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun observeConnectivityError(collector: FlowCollector<Connectivity>, e: Throwable) {
    CrashInfo.submitHandledCrash(e, "Error while observing connectivity")
}
