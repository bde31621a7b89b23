/*
 * Pairs locale and app brand for the login screen; the registration brand is recomputed from both
 * on every read, and registration is offered for every brand except ONE_AND_ONE.
 */
package com.meltarix.portal.android.mail.login.mainscreen.models

import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.mail.login.utils.getRegistrationAccountBrand
import com.meltarix.portal.authentication.login.AppBrand
import java.util.Locale

data class AuthenticationConfig(private val locale: Locale, val appBrand: AppBrand) {
    val registrationAccountBrand: AccountBrand get() = appBrand.getRegistrationAccountBrand(locale)
    fun isRegistrationPossible() = appBrand !=  AppBrand.ONE_AND_ONE
}
