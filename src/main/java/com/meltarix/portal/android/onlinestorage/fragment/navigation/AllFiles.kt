/*
 * Tab route value holding a resource id; as a data class, routes with the same id are equal.
 */
package com.meltarix.portal.android.onlinestorage.fragment.navigation

data class AllFiles(val resourceId: String) : TabRoute
