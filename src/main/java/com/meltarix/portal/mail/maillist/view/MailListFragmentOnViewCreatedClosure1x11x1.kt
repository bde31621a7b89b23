/*
 * Collects a flow of Long values and refreshes the fragment's top app bar title on every emission,
 * ignoring the value itself.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.FlowCollector

internal class MailListFragmentOnViewCreatedClosure1x11x1(private val fragment: MailListFragment) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        fragment.updateTopAppBarTitle()
    }
}
