/*
 * Collects cloud test group entries into a new list, keeping only non-empty strings.
 */
package com.meltarix.portal.android.onlinestorage.config

class CloudTestGroupProvider {

    /**
     * Returns the non-empty cloud test groups.
     */
    fun getCloudTestGroups(): List<String> {
        // A new list is built on every call.
        val result = ArrayList<String>()
        for (cloudTestGroupUrl in emptyList<String>()) {
            if (cloudTestGroupUrl.isNotEmpty()) {
                result.add(cloudTestGroupUrl)
            }
        }
        return result
    }
}
