package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector class calling [MailViewFragment.trackMailViewExpose] when [Unit] value is emitted.
 *
 * Should be created with a [fragment] where [trackMailViewExpose] is implemented.
 */
private class TrackingCollector(private val fragment: MailViewFragment) : FlowCollector<Unit> {
    /**
     * The emitted Unit carries no data; every emission counts as one expose event, including
     * repeated ones.
     */
    override suspend fun emit(value: Unit) {
        fragment.trackMailViewExpose()
    }
}
