/*
 * Upper-case host name that marks account-settings action URIs.
 */
package com.meltarix.portal.android.mail.ucl.factory.actions

internal const val ACCOUNT_SETTINGS_HOST = "OPEN_ACCOUNT_SETTINGS"
