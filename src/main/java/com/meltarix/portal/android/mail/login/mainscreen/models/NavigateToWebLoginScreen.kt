/*
 * Navigation action that opens plain web login; the intent comes from the web authentication
 * activity, built from the given context and tracking source.
 */
package com.meltarix.portal.android.mail.login.mainscreen.models

import android.content.Context
import android.content.Intent
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.login.webauthentication.WebAuthenticationActivity

data class NavigateToWebLoginScreen(
    val trackingSource: Source
): WebLoginAction.OpenActivity {
    override fun getIntent(context: Context): Intent =
        WebAuthenticationActivity.getWebLoginIntent(context, trackingSource)
}
