/*
 * Flow collector that calls the fragment's trackMailViewExpose once for each emitted Unit and
 * ignores the value itself.
 */
package com.meltarix.portal.mailview.ui

import kotlinx.coroutines.flow.FlowCollector

internal class MailViewFragmentInitTrackingClosure1x1(
    private val fragment: MailViewFragment,
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        fragment.trackMailViewExpose()
    }
}
