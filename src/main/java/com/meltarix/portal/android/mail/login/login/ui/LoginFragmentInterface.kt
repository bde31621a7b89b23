/*
 * Contract a login screen's host implements for long clicks on login, registration clicks, showing
 * a loading state and supplying its tracking source.
 */
package com.meltarix.portal.android.mail.login.login.ui

import com.meltarix.portal.android.mail.login.tracking.Source

interface LoginFragmentInterface {
    fun onLoginLongClicked()
    fun onRegisterClicked()
    fun showLoading(show: Boolean)
    val trackingSource: Source
}
