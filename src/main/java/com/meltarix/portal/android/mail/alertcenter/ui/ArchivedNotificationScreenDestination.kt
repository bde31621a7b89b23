/*
 * Serializable navigation key for the archived notification screen.
 */
package com.meltarix.portal.android.mail.alertcenter.ui

import androidx.navigation3.runtime.NavKey
import kotlinx.serialization.Serializable

@Serializable
object ArchivedNotificationScreenDestination : NavKey
