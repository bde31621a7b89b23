/*
 * Reports, through one yes-or-no check, whether an internet connection is available right now.
 */
package com.meltarix.portal.android.mail.login.weblogin.connection

internal interface InternetConnectionService {
    fun isInternetAvailable(): Boolean
}
