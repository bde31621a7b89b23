/*
 * Turns a status flow into a command flow. Each collect call subscribes to upstream afresh, so the
 * mapping runs once per collector.
 */
package com.meltarix.portal.android.mail.uppnative.ui

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps statuses to commands, dropping statuses that have no command.
internal class UppNativeViewModelImplMapStatusToCommandInlinedMapNotNullClosure(private val upstream: Flow<UppNativeStatus>) :
    Flow<UppNativeCommand> {
    override suspend fun collect(collector: FlowCollector<UppNativeCommand>) {
        upstream.collect { value ->
            val command = when (value) {
                is UppNativeStatus.OpenCustomTab -> UppNativeCommand.OpenCustomTab(value.tabUri, value.successUri)
                is UppNativeStatus.Finish -> UppNativeCommand.Finish
                is UppNativeStatus.FinishAndFollow -> UppNativeCommand.FinishAndFollow(value.targetUri)
                else -> null
            }
            // A null emits nothing, so Idle, FetchContentUrl, ReceivedContentUrl, Iterate and
            // Error never reach the collector.
            command?.let { collector.emit(it) }
        }
    }
}
