/*
 * Holds the MIME type string that CompatibleApps compares against to hide cloud apps.
 */
package com.meltarix.portal.android.onlinestorage.shares.picker

object MimeType {

    const val TEXT_PLAIN = "text/plain"
}
