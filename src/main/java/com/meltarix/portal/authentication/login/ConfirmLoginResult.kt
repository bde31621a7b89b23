/*
 * Two outcomes of confirming a login, each carrying the account involved; callers tell them apart
 * by subtype.
 */
package com.meltarix.portal.authentication.login

import com.meltarix.portal.android.mail.account.interfaces.AccountInterfaceJava

sealed class ConfirmLoginResult {
    data class Result(val account: AccountInterfaceJava) :
        ConfirmLoginResult()

    data class Error(val account: AccountInterfaceJava) :
        ConfirmLoginResult()
}
