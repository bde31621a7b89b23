/*
 * Starts the create-moment activity from a fragment and passes the returned folder name to a
 * callback on success. setup must run before the fragment is started, as registerForActivityResult
 * requires, and before any launch call.
 */
package com.meltarix.portal.android.onlinestorage.moments.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class CreateMomentResultLauncher : LifecycleEventObserver {

    private lateinit var launcher: ActivityResultLauncher<Intent>

    fun setup(fragment: Fragment, onSuccess: (folderName: String) -> Unit) {
        fragment.lifecycle.addObserver(this)

        launcher = fragment
            .registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) {
                if (it.resultCode == Activity.RESULT_OK) {
                    // Results other than RESULT_OK are ignored, and a missing name arrives as an
                    // empty string.
                    onSuccess(CreateMomentActivity.fromActivityResultIntent(it.data).orEmpty())
                }
            }
    }

    fun launch(context: Context) {
        // Calling this before setup throws, because the launcher is still uninitialized.
        launcher.launch(CreateMomentActivity.newIntent(context))
    }

    /**
     * Detaches itself when the fragment is destroyed and ignores every other event.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.lifecycle.removeObserver(this)
        }
    }
}
