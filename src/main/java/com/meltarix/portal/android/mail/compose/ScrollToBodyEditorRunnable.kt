package com.meltarix.portal.android.mail.compose

import android.view.View
import com.meltarix.portal.android.mail.compose.ui.RichHtmlEditor

class ScrollToBodyEditorRunnable(
    private val editor: RichHtmlEditor,
    private val activity: MailComposeActivity
) : Runnable {

    override fun run() {
        // Reset the editor's own scroll, then scroll the compose container to the bottom
        editor.scrollY = 0
        activity.composeScrollView.apply {
            // Scrolls the compose container to its bottom, where the body editor sits.
            fullScroll(View.FOCUS_DOWN)

            invalidate()
            requestLayout()

            // Focus goes to the scroll view itself after the scroll.
            requestFocus()
        }
    }
}
