/*
 * Wraps the single back stack shared by the navigator and the entry builder.
 */
package com.meltarix.portal.android.mail.alertcenter.ui

import androidx.navigation3.runtime.NavBackStack
import androidx.navigation3.runtime.NavKey

internal class AlertCenterNavigationState(val backStack: NavBackStack<NavKey>)
