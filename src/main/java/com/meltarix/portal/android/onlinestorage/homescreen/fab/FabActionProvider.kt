/*
 * Callbacks a host implements for uploading files and sharing a file.
 */
package com.meltarix.portal.android.onlinestorage.homescreen.fab

interface FabActionProvider {
    fun uploadFiles()
    fun shareFile()
}
