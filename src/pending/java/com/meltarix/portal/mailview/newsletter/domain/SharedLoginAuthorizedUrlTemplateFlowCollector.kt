/*
 * Forwards each preferences snapshot's SHARED_LOGIN_AUTHORIZED_URL_TEMPLATE entry to the wrapped
 * collector, emitting null whenever that key has not been set.
 */
package com.meltarix.portal.mailview.newsletter.domain

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class SharedLoginAuthorizedUrlTemplateFlowCollector constructor (
    private val collector: FlowCollector<String?>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        collector.emit(value[SHARED_LOGIN_AUTHORIZED_URL_TEMPLATE])
    }
}
