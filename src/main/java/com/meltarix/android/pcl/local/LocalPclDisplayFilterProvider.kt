/*
 * Supplies a display filter as a JSON string, read during message build.
 */
package com.meltarix.android.pcl.local

interface LocalPclDisplayFilterProvider {
    fun getDisplayFilterJson(): String
}
