/*
 * Presents a preferences flow as a flow of the SHARED_LOGIN_AUTHORIZED_URL_TEMPLATE value; each
 * collect call collects the source through SharedLoginAuthorizedUrlTemplateFlowCollector, one
 * emission per snapshot.
 */
package com.meltarix.portal.mailview.newsletter.domain

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NewsletterJumpConfigDataStoreImplGetSharedLoginAuthorizedUrlTemplateInlinedMapClosure constructor(
    private val flow: Flow<Preferences>
) : Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        flow.collect(SharedLoginAuthorizedUrlTemplateFlowCollector(collector))
    }
}
