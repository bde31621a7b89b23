/*
 * Registers a multi-select picker for images and videos on a fragment and passes any non-empty
 * selection to a callback. setupLauncher must run before launch, because launch reads a lateinit
 * launcher and throws UninitializedPropertyAccessException otherwise. The launcher is unregistered
 * and the observer removed when the fragment is destroyed.
 */
package com.meltarix.portal.android.onlinestorage.photo

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Helper class to launch the photo picker
 */
class PhotoPickerLauncher : LifecycleEventObserver {

    private lateinit var launcher: ActivityResultLauncher<PickVisualMediaRequest>

    fun setupLauncher(fragment: Fragment, onPhotoSelected: (uris: List<Uri>) -> Unit) {
        fragment.lifecycle.addObserver(this)
        // A cancelled picker returns an empty list, which is dropped, so onPhotoSelected only ever
        // receives at least one Uri.
        launcher = fragment.registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
            if (uris.isNotEmpty()) {
                onPhotoSelected(uris)
            }
        }
    }

    fun launch() {
        launcher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageAndVideo))
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            launcher.unregister()
            source.lifecycle.removeObserver(this)
        }
    }
}
