/*
 * Holds the drawer's storage figures; each stays null until it is set.
 */
package com.meltarix.portal.navigationDrawer.ui

data class NavigationDrawerUIState(
    val totalStorage: String? = null,
    val availableStorage: String? = null,
    val usedStoragePercent: Float? = null
)
