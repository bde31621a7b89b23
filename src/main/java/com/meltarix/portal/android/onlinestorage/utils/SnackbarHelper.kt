/*
 * Shows ColoredSnackbar messages on a given root view. The first overload always uses the long
 * duration and an OK action bound to the caller's listener. The second wraps an optional intent in
 * a listener that launches it, then hands off to a private method. That method picks the duration
 * and attaches the action only when a listener exists.
 */
package com.meltarix.portal.android.onlinestorage.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.annotation.StringRes

import com.google.android.material.snackbar.Snackbar

import javax.inject.Inject

import timber.log.Timber

import com.meltarix.portal.android.ui.ColoredSnackbar

class SnackbarHelper @Inject constructor(
        val context: Context
) {
    fun displaySnackbar(
            fragmentRoot: View,
            @StringRes text: Int,
            onClickListener: View.OnClickListener?
    ) {
        ColoredSnackbar.make(fragmentRoot, text, Snackbar.LENGTH_LONG)
                .setAction(android.R.string.ok, onClickListener)
                .show()
    }

    fun displaySnackbar(
            fragmentRoot: View,
            @StringRes text: Int,
            isPersistent: Boolean = false,
            intent: Intent? = null,
            @StringRes actionLabel: Int? = null
    ) {
        val onClickListener: View.OnClickListener? = if (intent != null) {
            View.OnClickListener {
                try {
                    // Uses the injected context to start the activity. A missing handler is only
                    // logged, so the tap does nothing instead of crashing.
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Timber.w(e, "Intent in notification not found")
                }
            }
        } else {
            null
        }
        displaySnackbarWithAction(fragmentRoot, text, isPersistent, actionLabel, onClickListener)
    }

    private fun displaySnackbarWithAction(
            fragmentRoot: View,
            @StringRes text: Int,
            isPersistent: Boolean,
            @StringRes actionLabel: Int?,
            onClickListener: View.OnClickListener?
    ) {
        val snack = ColoredSnackbar.make(
                fragmentRoot,
                text,
                if (isPersistent) Snackbar.LENGTH_INDEFINITE else Snackbar.LENGTH_LONG,
                5
        ).apply {
            // Without an intent there is no listener, so any actionLabel passed is ignored. With a
            // listener but no label resource, the action text is empty.
            if (onClickListener != null) {
                this.setAction(actionLabel?.let { context.getString(it) } ?: "", onClickListener)
            }
        }

        snack.show()
    }
}
