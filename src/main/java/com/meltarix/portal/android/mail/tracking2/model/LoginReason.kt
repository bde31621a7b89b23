/*
 * Four login reason constants; their declaration order fixes each ordinal value.
 */
package com.meltarix.portal.android.mail.tracking2.model

enum class LoginReason {
    APP_INSTALLED,

    ACCOUNT_ADDED,

    RE_LOGIN,

    WEB_LOGIN,
}
