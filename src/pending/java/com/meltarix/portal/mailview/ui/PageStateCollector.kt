package com.meltarix.portal.mailview.ui

import com.meltarix.portal.mailview.ui.model.MailAndFolderType
import kotlinx.coroutines.flow.FlowCollector

/**
 * This class collects and handles changes in the page state.
 * It acts as a bridge between data sources emitting page state changes and the MailViewFragment,
 * ensuring that the fragment is notified and can update its view accordingly.
 *
 * @property fragment The [MailViewFragment] instance associated with this collector.
 */
class PageStateCollector(private val fragment: MailViewFragment) : FlowCollector<Pair<Long, MailAndFolderType>> {
    /**
     * Handles a page state change.
     * This function is called when the page state is updated, and it notifies the associated
     * [MailViewFragment] to perform necessary actions based on the new state.
     *
     * @param value A [Pair] containing the new page state as a [Long] and the associated [MailAndFolderType].
     */
    override suspend fun emit(value: Pair<Long, MailAndFolderType>) {
        // The pair is passed through whole, typically as built by PageStateTransform from the id
        // and the type. The fragment receives every emission, including repeated ones, unless the
        // upstream flow filters them.
        fragment.onPageStateChange(value)
    }
}
