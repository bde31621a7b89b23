/*
 * Feeds app bar tab selections to the view model, and because it returns Nothing it ends only by
 * cancellation or an exception.
 */
package com.meltarix.portal.mail.maillist.view

internal class OneInboxTabSelectionCollection(private val fragment: MailListFragment) {

    suspend fun collectOneInboxTabSelections(): Nothing =
        fragment.appBarInteractionCarrier.onOneInboxTabSelectFlow.collect(OneInboxTabSelectionCollector(fragment))
}
