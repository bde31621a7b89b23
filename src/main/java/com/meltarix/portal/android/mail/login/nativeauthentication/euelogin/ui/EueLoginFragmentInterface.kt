/*
 * Declares the callbacks and tracking source that the login fragment's host activity must provide.
 */
package com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui

import com.meltarix.portal.android.mail.login.tracking.Source

interface EueLoginFragmentInterface {
    fun showLoading(show: Boolean)
    fun onLoginLongClicked()
    val trackingSource: Source
}
