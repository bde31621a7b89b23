/*
 * For each trigger, emits null when the model says no spotlight is due, or else waits 600 ms and
 * emits the category teasers spotlight.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightType

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.milliseconds

class MailListFragmentViewModelSpecialMap5Collector<T>(private val collector: FlowCollector<SpotlightType?>, private val model: MailListFragmentViewModel) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        model.run {
            val result = if (!shouldShowSpotlight()) {
                null
            } else {
                // The delay also suspends the upstream emit, and if it is cancelled here, nothing
                // is emitted.
                delay(600.milliseconds)
                SpotlightType.CATEGORY_TEASERS
            }
            collector.emit(result)
        }
    }
}
