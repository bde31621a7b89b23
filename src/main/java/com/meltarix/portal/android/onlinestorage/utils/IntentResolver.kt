/*
 * Collects the URIs an incoming Intent carries, trying clip data, a cached-data type extra,
 * EXTRA_STREAM and then the data URI in that order, and using only the first source present. A
 * null intent yields an empty list; the cache path takes its URIs from DataHelper by data type.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.content.Intent
import android.net.Uri
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import timber.log.Timber

object IntentResolver {

    /**
     * Attention! This method might have side-effects! Uris read from the cache are removed from it.
     *
     * @param intent to resolve Uri's.
     * @return Uris of the current intent.
     */
    @JvmStatic
    fun getUris(intent: Intent?): List<Uri> {
        val urisResult: MutableList<Uri> = ArrayList()
        val hasIntentUriList = intent != null

        if (hasIntentUriList) {
            if (intent!!.clipData != null) {
                handleClipData(intent, urisResult)
            } else if (intent.hasExtra("INTENT_EXTRA_CACHE_DATA_TYPE")) {
                handleCacheData(urisResult, intent)
            } else if (intent.hasExtra(Intent.EXTRA_STREAM)) {
                handleStream(intent, urisResult)
            } else if (intent.data != null) {
                intent.data?.let { urisResult.add(it) }
            }
        }
        return urisResult
    }

    private fun handleStream(intent: Intent, urisResult: MutableList<Uri>) {
        val uriList = intent.extras!!.getParcelableArrayList<Uri>(Intent.EXTRA_STREAM)
        if (uriList == null) {
            // EXTRA_STREAM held a single Uri rather than a list; the !! throws if neither form is
            // present.
            val uri = intent.extras!!.getParcelable<Uri>(Intent.EXTRA_STREAM)!!
            urisResult.add(uri)
        } else {
            urisResult.addAll(uriList)
        }
    }

    private fun handleCacheData(urisResult: MutableList<Uri>, intent: Intent) {
        // Clearing is a no-op here because getUris passes a fresh list.
        urisResult.clear()
        // The cast throws if the extra is not a DataHelper.DataType.
        val dataType = intent.extras!!.getSerializable("INTENT_EXTRA_CACHE_DATA_TYPE") as DataHelper.DataType
        urisResult.addAll(DataHelper.removeUriList(dataType))
        if (urisResult.isEmpty()) {
            Timber.w("DataHelper.getParcelableList return empty result")
        }
    }

    private fun handleClipData(intent: Intent, urisResult: MutableList<Uri>) {
        for (i in 0 until intent.clipData!!.itemCount) {
            val uri = intent.clipData!!.getItemAt(i).uri
            // Clip items without a URI, such as text-only ones, are skipped.
            if (uri != null) {
                urisResult.add(uri)
            }
        }
    }
}
