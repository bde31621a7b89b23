/*
 * Holds the top app bar's action list, empty unless given.
 */
package com.meltarix.portal.mailview.ui.model

data class TopAppBarState(
    val actions: List<TopAppBarAction> = emptyList()
)
