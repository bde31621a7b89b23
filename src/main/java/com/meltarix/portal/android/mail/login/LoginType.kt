/*
 * Enumerates the two login flows, PASSWORD_GRANT and CODE_GRANT.
 */
package com.meltarix.portal.android.mail.login

enum class LoginType {
    PASSWORD_GRANT,
    CODE_GRANT
}
