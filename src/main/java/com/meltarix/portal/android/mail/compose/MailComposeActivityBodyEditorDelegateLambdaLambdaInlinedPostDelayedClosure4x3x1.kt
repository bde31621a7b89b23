/*
 * Runnable that resets the rich editor's own vertical scroll to the top. It then scrolls the
 * activity's compose scroll view to its bottom, asks for a redraw and a new layout, and requests
 * focus for it.
 */
package com.meltarix.portal.android.mail.compose

import android.view.View
import com.meltarix.portal.android.mail.commons.ui.FocusRejecterNestedScrollView
import com.meltarix.portal.android.mail.compose.ui.RichHtmlEditor

class MailComposeActivityBodyEditorDelegateLambdaLambdaInlinedPostDelayedClosure4x3x1(
    private val editor: RichHtmlEditor,
    private val activity: MailComposeActivity,
) : Runnable {
    override fun run() {
        editor.scrollY = 0
        val scrollView: FocusRejecterNestedScrollView = activity.composeScrollView
        // FOCUS_DOWN makes fullScroll go to the bottom of the content.
        scrollView.fullScroll(View.FOCUS_DOWN)
        scrollView.invalidate()
        scrollView.requestLayout()
        scrollView.requestFocus()
    }
}
