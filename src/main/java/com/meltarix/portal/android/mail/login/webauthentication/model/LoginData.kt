/*
 * Parcelable login input, either a live login page URL or test credentials with a brand; being
 * sealed, a when over it must handle both cases.
 */
package com.meltarix.portal.android.mail.login.webauthentication.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

internal sealed interface LoginData : Parcelable {

    @Parcelize
    data class Live(
        val loginPageUrl: String,
    ) : LoginData

    @Parcelize
    data class Test(
        val loginName: String,
        val password: String,
        val brand: String,
    ) : LoginData
}
