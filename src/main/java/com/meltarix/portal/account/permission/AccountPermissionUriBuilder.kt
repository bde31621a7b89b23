package com.meltarix.portal.account.permission

import android.content.Context
import de.alritor.mobile.android.mail.R

/**
 * Gives the address of the account's permission page that the OTT jump opens.
 */
class AccountPermissionUriBuilder(private val context: Context) {

    fun getUri(): String = context.getString(R.string.account_permission_url)
}
