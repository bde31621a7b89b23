/*
 * Refreshes the top app bar title on every emission and ignores the emitted Long value.
 */
package com.meltarix.portal.mail.maillist.view

import kotlinx.coroutines.flow.FlowCollector

internal class TitleCollector(val fragment: MailListFragment) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        fragment.updateTopAppBarTitle()
    }
}
