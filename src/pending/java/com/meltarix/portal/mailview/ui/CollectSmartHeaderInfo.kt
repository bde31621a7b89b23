package com.meltarix.portal.mailview.ui

import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects smartHeaderInfo from [model] and calls [MailViewFragment.onSmartHeaderCollector] in [fragment].
 */
private suspend fun collectSmartHeaderInfo(
    model: MailViewFragmentViewModel,
    fragment: MailViewFragment,
) = model.smartHeaderInfoFlow.flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle).collectLatest(fragment::onSmartHeaderCollector)
