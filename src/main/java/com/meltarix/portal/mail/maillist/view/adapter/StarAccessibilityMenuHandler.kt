/*
 * Keeps a single star or unstar accessibility action on a view, replacing the one added by the
 * previous call. The add and remove functions can be swapped in and default to ViewCompat. The id
 * returned by each add is stored for the next removal.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import android.content.res.Resources
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.meltarix.portal.mail.maillist.R

class StarAccessibilityMenuHandler(
    val addAccessibilityAction: (View, String, AccessibilityViewCommand) -> Int = ViewCompat::addAccessibilityAction,
    val removeAccessibilityAction: (View, Int) -> Unit = ViewCompat::removeAccessibilityAction,
) {
    /**
     * Id returned by the last add. It stays null until the first call.
     */
    private var lastStarActionId: Int? = null

    fun addStarAccessibilityAction(
        view: View,
        isMailStarred: Boolean,
        resources: Resources,
        performStarring: () -> Unit
    ) {
        // Removes the earlier action first, so repeated binds do not pile up star actions.
        lastStarActionId?.let { actionId ->
            removeAccessibilityAction.invoke(view, actionId)
        }
        // The label names the action that will happen, so a starred mail offers "not starred".
        val label = if (isMailStarred) {
            resources.getString(R.string.mark_as_not_starred)
        } else {
            resources.getString(R.string.mark_as_starred)
        }
        lastStarActionId = addAccessibilityAction.invoke(view, label, AccessibilityViewCommand { _, _ ->
            performStarring()
            // Returning true reports the action as handled.
            true
        })
    }
}
