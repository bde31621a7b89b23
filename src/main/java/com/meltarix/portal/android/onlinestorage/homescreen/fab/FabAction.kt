/*
 * Closed set of actions a floating button click can trigger, including none.
 */
package com.meltarix.portal.android.onlinestorage.homescreen.fab

sealed interface FabAction {
    data object OnCreateFileClick : FabAction

    data object OnShareClick : FabAction

    data object None : FabAction
}
