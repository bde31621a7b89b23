/*
 * Passes each emitted set of deleted banner UUIDs to the fragment, which removes those banners
 * from its parent.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.FlowCollector

internal class DeletedBannersUuidCollector(private val fragment: MailListFragment) : FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        fragment.deleteSmadiBannerAdsFromParent(value)
    }
}
