/*
 * Single-method check of whether an account qualifies for a screen, usable as a lambda.
 */
package com.meltarix.portal.android.mail.welcometour.ports.eligibility

import com.meltarix.portal.android.mail.account.data.Account2

fun interface ScreenEligible {

    fun isEligible(account: Account2): Boolean
}
