/*
 * Extensions that set a view's content description and register an accessibility action whose
 * handler runs the given lambda. The delete variant delegates to the replace variant with
 * ACTION_DISMISS, so screen readers offer the dismiss action under the given label.
 */
package com.meltarix.portal.android.mail.commons.util.extension

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

fun View.applyCustomAccessibilityAction(
    contentDescription: String,
    actionLabel: String,
    action: () -> Unit
) {
    this.contentDescription = contentDescription
    ViewCompat.addAccessibilityAction(this, actionLabel) { _, _ ->
        action.invoke()
        // Returning true tells the accessibility framework that the action was handled.
        true
    }
}

fun View.replaceAccessibilityAction(
    contentDescription: String,
    replacedAction: AccessibilityNodeInfoCompat.AccessibilityActionCompat,
    actionLabel: String,
    action: () -> Unit
) {
    this.contentDescription = contentDescription
    ViewCompat.replaceAccessibilityAction(
        this,
        replacedAction,
        actionLabel
    ) { _, _ ->
        action.invoke()
        true
    }
}

fun View.replaceAccessibilityDeleteAction(
    contentDescription: String,
    actionLabel: String,
    action: () -> Unit
) {
    this.replaceAccessibilityAction(
        contentDescription,
        AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_DISMISS,
        actionLabel,
        action
    )
}
