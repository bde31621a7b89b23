/*
 * Reacts to spotlight events for the mail list. A dismiss event passes its type to the view
 * model's setOneInboxSpotLightExpandIconShown.
 */
package com.meltarix.portal.mail.maillist.view

import com.meltarix.portal.mail.maillist.view.spotlight.SpotlightController

class MailListFragmentSpotlightHandler(private val fragment: MailListFragment) {
    suspend operator fun invoke(value: SpotlightController.SpotlightEvent) {
        when (value) {
            is SpotlightController.SpotlightEvent.SpotlightDismissEvent -> fragment.viewModel.setOneInboxSpotLightExpandIconShown(value.type)
        }
    }
}
