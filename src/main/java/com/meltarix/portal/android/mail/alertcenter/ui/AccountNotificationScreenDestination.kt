/*
 * Serializable navigation key for the account notification screen, which is also the initial back
 * stack entry.
 */
package com.meltarix.portal.android.mail.alertcenter.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
object AccountNotificationScreenDestination : NavKey
