/*
 * Collects one-inbox dialog interactions from the fragment's app bar flow and hands each one to
 * the fragment's view model.
 */
package com.meltarix.portal.mail.maillist.view

internal class OneInboxDialogInteractionCollection(private val fragment: MailListFragment) {

    suspend fun collectOneInboxDialogInteractions() {
        fragment.appBarInteractionCarrier.onOneInboxDialogInteractionFlow
            .collect(OneInboxDialogInteractionCollector(fragment))
    }
}
