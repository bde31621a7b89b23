package com.meltarix.portal.android.mail.login.utils.connection

/**
 * Service used for checking the availability of the Internet.
 */
interface InternetConnectionService {

    /**
     * Returns true if there is a connection to the internet.
     */
    fun isInternetAvailable(): Boolean
}
