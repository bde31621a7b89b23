/*
 * Parses an action string and returns a builder started from that URI's parts.
 */
package com.meltarix.android.pcl.ui

import android.net.Uri

class UriBuilderWrapper {
    fun provideUriBuilder(action: String): Uri.Builder {
        return Uri.parse(action).buildUpon()
    }
}
