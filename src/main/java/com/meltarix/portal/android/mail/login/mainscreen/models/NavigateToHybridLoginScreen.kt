/*
 * Navigation action that opens the web authentication activity in hybrid login mode; the intent is
 * built on demand from the caller's context and carries the tracking source.
 */
package com.meltarix.portal.android.mail.login.mainscreen.models

import android.content.Context
import android.content.Intent
import com.meltarix.portal.android.mail.login.tracking.Source
import com.meltarix.portal.android.mail.login.webauthentication.WebAuthenticationActivity

data class NavigateToHybridLoginScreen(
    val trackingSource: Source
): WebLoginAction.OpenActivity {
    override fun getIntent(context: Context): Intent =
        WebAuthenticationActivity.getHybridLoginIntent(context, trackingSource)
}
