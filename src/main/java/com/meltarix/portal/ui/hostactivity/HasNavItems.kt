/*
 * True when the nav state holds at least one nav item.
 */
package com.meltarix.portal.ui.hostactivity

import com.meltarix.portal.ui.view.navbar.NovaNavState

internal fun NovaNavState.hasNavItems() = navItems.isNotEmpty()
