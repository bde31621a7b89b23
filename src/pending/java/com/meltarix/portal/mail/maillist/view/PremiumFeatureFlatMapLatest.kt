package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Transforms the latest value received into a new flow and emits every value received from that flow
 */

@ExperimentalCoroutinesApi
private suspend fun FlowCollector<Any?>.premiumFeatureFlatMapLatest(viewModel: MailListFragmentViewModel, folderId: Long) =
    emitAll(viewModel.premiumFeatureFlow(folderId))
