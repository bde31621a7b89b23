/*
 * Registers the single action key mail/showStartView. It routes to the host activity with an empty
 * set and the path segments mail and showStartView.
 */
package com.meltarix.portal.ui.hostactivity

import com.meltarix.portal.android.mail.ana.action.ActivityNames
import com.meltarix.portal.android.mail.ana.action.AnaActionDefinition
import com.meltarix.portal.android.mail.ana.action.TargetActivity
import com.meltarix.portal.android.mail.ana.resolver.AnaActionResolver

object StartPageActionResolver : AnaActionResolver() {

    override fun getSupportedActions(): Map<String, AnaActionDefinition> = mapOf(
        "mail/showStartView" to AnaActionDefinition(
            TargetActivity.ActivityName(ActivityNames.HOST_ACTIVITY),
            emptySet(),
            listOf("mail", "showStartView")
        )
    )
}
