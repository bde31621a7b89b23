/*
 * Enumerates two login kinds; LoadingScreenState takes one as its loginType.
 */
package com.meltarix.portal.android.mail.netid.ui

enum class LoginType {
    SOFT_LOGIN,
    HARD_LOGIN,
}
