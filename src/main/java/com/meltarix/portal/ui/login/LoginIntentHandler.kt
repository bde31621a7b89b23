/*
 * Builds login-flow intents. Two overloads delegate to AuthenticationMainActivity, with or without
 * a Source, and a relogin intent goes straight to web authentication for an existing account.
 */
package com.meltarix.portal.ui.login

import android.content.Context
import android.content.Intent
import com.meltarix.portal.android.mail.account.data.Account2
import com.meltarix.portal.android.mail.login.mainscreen.AuthenticationMainActivity
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.login.webauthentication.WebAuthenticationActivity

object LoginIntentHandler {

    /**
     * Use this function instead of
     * com.meltarix.portal.android.mail.login.mainscreen.AuthenticationMainActivity.getIntent()
     * when you don't know the source of the flow [Source].
     */
    @JvmStatic
    fun getIntent(context: Context): Intent {
        return AuthenticationMainActivity.getIntent(context)
    }

    /**
     * JvmStatic lets Java call both overloads as static methods on LoginIntentHandler.
     */
    @JvmStatic
    fun getIntent(context: Context, source: Source): Intent {
        return AuthenticationMainActivity.getIntent(context, source)
    }

    /**
     * Has no JvmStatic, so Java reaches it through INSTANCE. It passes the login name and the raw
     * brand value.
     */
    fun getReloginIntent(context: Context, account: Account2): Intent {
        return WebAuthenticationActivity.getReLoginIntent(
            context = context,
            loginName = account.loginName,
            brand = account.brand.value
        )
    }
}
