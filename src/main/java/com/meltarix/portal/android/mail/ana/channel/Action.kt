/*
 * A Resolution that pairs an AppRoute with the AnaNavigator that opens it, plus an optional
 * fallback.
 */
package com.meltarix.portal.android.mail.ana.channel

import com.meltarix.portal.android.mail.ana.action.FallbackAction
import com.meltarix.portal.android.mail.ana.route.AppRoute

public data class Action(
    val appRoute: AppRoute,
    val navigator: AnaNavigator,
    val fallback: Fallback<out FallbackAction>? = null,
) : Resolution
