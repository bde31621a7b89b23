/*
 * Account brands with display names from toString.
 */
package com.meltarix.portal.android.mail.login

enum class AccountBrand {

    ONE_AND_ONE,
    GMX,
    MAIL_COM,
    WEB_DE,
    UNKNOWN;

    override fun toString(): String {
        return when (this) {
            ONE_AND_ONE -> "1&1"
            GMX -> "GMX"
            MAIL_COM -> "mail.com"
            WEB_DE -> "WEB.DE"
            // Printing or concatenating UNKNOWN throws, since it has no display name.
            UNKNOWN -> throw IllegalStateException("Not a valid AccountBrand")
        }
    }
}
