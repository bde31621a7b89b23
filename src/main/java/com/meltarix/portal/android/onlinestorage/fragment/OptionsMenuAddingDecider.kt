package com.meltarix.portal.android.onlinestorage.fragment

/**
 * A container fragment that decides whether the fragments inside it may add options menu items.
 */
interface OptionsMenuAddingDecider {
    fun isAllowedToAddOptionsMenu(): Boolean
}
