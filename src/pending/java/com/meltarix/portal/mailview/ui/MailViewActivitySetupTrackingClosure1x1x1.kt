/*
 * Pairs a selected mail with a boolean flag, both passed through unchanged.
 */
package com.meltarix.portal.mailview.ui

internal class MailViewActivitySetupTrackingClosure1x1x1 :
    suspend (SelectedMail, Boolean) -> Pair<SelectedMail, Boolean> {

    override suspend fun invoke(selectedMail: SelectedMail, it: Boolean) = selectedMail to it
}
