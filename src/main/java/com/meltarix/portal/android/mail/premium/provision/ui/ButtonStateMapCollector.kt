/*
 * Forwards each ViewState downstream as the inverse of buttonEnabled, so a false flag arrives as
 * true.
 */
package com.meltarix.portal.android.mail.premium.provision.ui

import kotlinx.coroutines.flow.FlowCollector

class ButtonStateMapCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<ViewState> {

    override suspend fun emit(value: ViewState) {
        collector.emit(value.buttonEnabled.not())
    }
}
