/*
 * Contract for objects that supply a string tag for navigation.
 */
package com.meltarix.portal.android.onlinestorage.fragment.navigation

interface Tagable {
    fun getNavigationTag(): String
}
