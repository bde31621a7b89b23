/*
 * Navigation action for registration followed by automatic login: given a context, it asks the web
 * authentication activity for a registration intent carrying the account brand to log into and the
 * tracking source.
 */
package com.meltarix.portal.android.mail.login.mainscreen.models

import android.content.Context
import android.content.Intent
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.login.webauthentication.WebAuthenticationActivity

data class NavigateToRegistrationWithAutomaticLogin(
    val loginAccountBrand: AccountBrand,
    val trackingSource: Source
): WebLoginAction.OpenActivity {
    override fun getIntent(context: Context): Intent =
        WebAuthenticationActivity.getRegistrationIntent(context, loginAccountBrand, trackingSource)
}
