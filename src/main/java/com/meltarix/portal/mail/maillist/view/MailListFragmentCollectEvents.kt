/*
 * Collects view-model events until cancelled, passing each to FragmentEventCollector.
 */
package com.meltarix.portal.mail.maillist.view

internal suspend fun MailListFragment.collectEvents() {
    viewModel.event.collect(FragmentEventCollector(this))
}
