/*
 * Parcelable login inputs: either a login page URL to open, or a test login name, password and
 * brand.
 */
package com.meltarix.portal.android.mail.login.authcodegrant.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed interface LoginData : Parcelable {
    @Parcelize
    data class Real(
        val loginPageUrl: String,
    ) : LoginData

    @Parcelize
    data class Test(
        val loginName: String,
        val password: String,
        val brand: String,
    ) : LoginData
}
