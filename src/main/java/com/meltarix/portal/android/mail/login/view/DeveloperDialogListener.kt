/*
 * Callback through which a chosen account's email and password reach the host.
 */
package com.meltarix.portal.android.mail.login.view

interface DeveloperDialogListener {
    fun onUserSelected(email: String, password: String)
}
