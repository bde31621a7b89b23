/*
 * Wraps a test login account with an optional category and a premium flag, false by default.
 */
package com.meltarix.portal.android.mail.login.developerdialog

import com.meltarix.portal.android.mail.login.webauthentication.model.LoginData

internal data class DebugUser(
    val account: LoginData.Test,
    val category: String? = null,
    val hasPremium: Boolean = false,
)
