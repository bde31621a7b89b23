/*
 * Marker type for routes published by the tab navigation controller.
 */
package com.meltarix.portal.android.onlinestorage.fragment.navigation

interface TabRoute {
}
