/*
 * Lists the one-off effects of the code grant flow: opening an Intent, opening a Chrome tab for a
 * URL, aborting, or finishing.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

import android.content.Intent
import com.meltarix.portal.android.mail.account.data.AccountId
import com.meltarix.portal.android.mail.login.tracking.Source

sealed interface CodeGrantEffect {
    data class OpenIntent(val intent: Intent) : CodeGrantEffect
    data class ChromeTab(val url: String) : CodeGrantEffect
    data object Abort : CodeGrantEffect
    /**
     * Finish groups its two outcomes, so a `when` can match both at once or each separately.
     */
    sealed class Finish : CodeGrantEffect {
        data object Silent : Finish()
        data class WithWelcomeTour(val accountId: AccountId, val trackingSource: Source) : Finish()
    }
}
