/*
 * Identifies one app activity by package and class, printed as package/class.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker

data class AppId(val packageName: String, val activityQualifiedClass: String) {

    override fun toString(): String {
        return "$packageName/$activityQualifiedClass"
    }
}
