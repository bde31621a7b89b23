/*
 * Shared tag and base id for the password re-entry notifications.
 */
package com.meltarix.portal.ui.login.reenter

internal const val NOTIFICATION_TAG = "enter_password"

internal const val NOTIFICATION_ID = 131_200
