/*
 * Passes the type of each dismissed spotlight to the view model's
 * setOneInboxSpotLightExpandIconShown.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightController

internal class SpotlightDismissHandler(private val fragment: MailListFragment) :
    suspend (SpotlightController.SpotlightEvent) -> Unit {
    override suspend fun invoke(spotlightEvent: SpotlightController.SpotlightEvent) {
        // Other event kinds match no branch and are ignored.
        when (spotlightEvent) {
            is SpotlightController.SpotlightEvent.SpotlightDismissEvent -> {
                fragment.viewModel.setOneInboxSpotLightExpandIconShown(spotlightEvent.type)
            }
        }
    }
}
