/*
 * Shares app files through this FileProvider under an authority of the package name plus a fixed
 * suffix. For the mail database, it first copies the file into a databases folder in the cache
 * directory, then returns a content URI for that copy.
 */
package com.meltarix.portal.ui.preferences

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import kotlin.io.copyTo
import kotlin.jvm.JvmStatic

/**
 * Access to cache files for debug purpose
 *
 * This FileProvider extension allow developer to access file
 *
 */
class DebugFileProvider : FileProvider() {

    companion object {

        private const val DATABASE_CACHE_DIRECTORY_NAME = "databases"
        private const val AUTHORITY_NAME = "debugfileprovider"

        private fun getAuthority(context: Context): String {
            return context.packageName + "." + AUTHORITY_NAME
        }

        @JvmStatic
        fun getShareUri(context: Context, file: File): Uri {
            // getUriForFile throws IllegalArgumentException when the file lies outside the roots
            // configured for this authority.
            return getUriForFile(context, getAuthority(context), file)
        }

        private fun databasesCacheDirectory(context: Context): File {
            return File(context.cacheDir, DATABASE_CACHE_DIRECTORY_NAME)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun mailDBShareUri(context: Context): Uri {
            val originalFile = context.getDatabasePath("mail_room.db")

            val cacheLocation = databasesCacheDirectory(context)
            val cachedFile = File(cacheLocation, originalFile.name)

            // File equality compares paths, so the copy is skipped only when the database path and
            // the cache path are the same.
            if (originalFile != cachedFile) {
                // Creates missing parent folders and replaces any earlier copy; fails with an
                // IOException if the database file does not exist.
                originalFile.copyTo(cachedFile, overwrite = true)
            }

            return getShareUri(context, cachedFile)
        }
    }
}
