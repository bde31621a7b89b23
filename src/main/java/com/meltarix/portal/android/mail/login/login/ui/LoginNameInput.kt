/*
 * Validates raw login text for one app brand and turns it into a LoginName.
 */
package com.meltarix.portal.android.mail.login.login.ui

import com.meltarix.portal.authentication.login.AppBrand
import com.meltarix.portal.authentication.login.LoginName

class LoginNameInput(
    private val input: String,
    private val appBrand: AppBrand
) {
    val isEmpty: Boolean get() = 0 == input.length

    /**
     * Input is invalid only when it is neither email-shaped nor an allowed username, so "anna"
     * passes under WEB_DE but fails under any other brand.
     */
    val isInvalidUserId: Boolean get() = !isValidEmail && !isValidUsername

    private val isValidEmail: Boolean get() = Regex(".{1,256}@.{0,64}(\\..{0,25})+").matches(input)

    private val isValidUsername: Boolean get() = appBrand == AppBrand.WEB_DE && (input.isNotEmpty() && !input.contains("@"))

    fun asLoginName() = LoginName.of(input, appBrand)
}
