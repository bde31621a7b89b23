package com.meltarix.portal.helper.update

import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.meltarix.portal.android.ui.ColoredSnackbar
import com.meltarix.portal.mail.R
import javax.inject.Inject

/**
 * Manages showing of and interaction with in-app update snackbars. Makes sure that the same snackbar
 * can only be shown once at a time.
 */
class InAppUpdateSnackbarHelper @Inject constructor() {

    /**
     * Holds the tags of snackbars currently on screen. A tag is added on show and removed in
     * onDismissed.
     */
    private val visibleSnackbarSet = mutableSetOf<SnackbarTag>()

    /**
     * Shows a snackbar for restart and complete the update flow.
     */
    fun popupSnackbarForCompleteUpdate(rootView: View, action: () -> Unit) {
        // Set.add returns false when the tag is already present, so a second call while this
        // snackbar is visible does nothing.
        if (visibleSnackbarSet.add(SnackbarTag.COMPLETE_UPDATE)) {
            val snackbar = ColoredSnackbar.make(
                rootView,
                R.string.settings_in_app_update_success_snackbar_message,
                Snackbar.LENGTH_INDEFINITE
            )
            // Without this callback the tag would stay in the set after dismissal, and this
            // snackbar could never be shown again.
            snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                    visibleSnackbarSet.remove(SnackbarTag.COMPLETE_UPDATE)
                    // The callback unregisters itself after its single dismissal, so the snackbar
                    // does not keep holding a reference to it.
                    snackbar.removeCallback(this)
                }
            })
            snackbar.setAction(R.string.settings_in_app_update_success_snackbar_action) { action() }
            snackbar.show()
        }
    }

    /**
     * Shows a snackbar to notify the error from update flow.
     */
    fun popupSnackbarForUpdateFailed(rootView: View) {
        // The same once-at-a-time rule applies here. This snackbar uses LENGTH_LONG, so it
        // dismisses itself and frees the tag without any user action.
        if (visibleSnackbarSet.add(SnackbarTag.UPDATE_FAILED)) {
            val snackbar = ColoredSnackbar.make(
                rootView,
                R.string.settings_in_app_update_failed,
                Snackbar.LENGTH_LONG
            )
            snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
                    visibleSnackbarSet.remove(SnackbarTag.UPDATE_FAILED)
                    snackbar.removeCallback(this)
                }
            })
            snackbar.show()
        }
    }

    /**
     * The types of tags used for the snackbars. Each tag must only be used by one kind of snackbar.
     */
    enum class SnackbarTag {
        COMPLETE_UPDATE, UPDATE_FAILED
    }
}
