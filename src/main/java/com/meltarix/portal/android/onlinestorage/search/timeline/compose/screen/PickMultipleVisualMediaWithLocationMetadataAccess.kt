/*
 * Extends the multiple-visual-media picker contract so the intent can ask for access to location
 * metadata. The extra is added only on SDK 37 or later, and only when the base contract produced
 * the system photo picker action.
 */
package com.meltarix.portal.android.onlinestorage.search.timeline.compose.screen

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.MediaStore
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts

internal class PickMultipleVisualMediaWithLocationMetadataAccess : ActivityResultContracts.PickMultipleVisualMedia() {
    override fun createIntent(context: Context, input: PickVisualMediaRequest): Intent {
        val intent = super.createIntent(context, input)
        // Intents with any other action are returned unchanged.
        if (Build.VERSION.SDK_INT >= 37 && intent.action == MediaStore.ACTION_PICK_IMAGES) {
            intent.putExtra(REQUEST_LOCATION_METADATA_ACCESS_EXTRA, true)
        }
        return intent
    }

    private companion object {
        const val REQUEST_LOCATION_METADATA_ACCESS_EXTRA = "android.provider.extra.REQUEST_LOCATION_METADATA_ACCESS"
    }
}
