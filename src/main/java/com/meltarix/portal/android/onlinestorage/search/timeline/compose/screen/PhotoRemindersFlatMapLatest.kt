/*
 * Maps an account id to a stream of that account's photo-reminders enabled flags.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class PhotoRemindersFlatMapLatest(
    private val viewModel: TimelineScreenViewModel,
) : suspend (FlowCollector<Boolean>, AccountId) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean>, value: AccountId) {
        // emitAll suspends here, relaying each flag until the repository flow completes or this
        // call is cancelled.
        collector.emitAll(viewModel.photoRemindersRepository.isPhotoRemindersEnabled(accountUuid = value.value))
    }
}
