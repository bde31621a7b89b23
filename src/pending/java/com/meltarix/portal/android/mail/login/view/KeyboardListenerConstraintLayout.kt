/*
 * Tracks the soft keyboard by watching layout passes and tells an optional listener when it opens
 * or closes. After each global layout, it measures the gap between the root view's height and the
 * bottom of the visible window frame. A gap over 15% of that height counts as open.
 * isKeyboardShowing holds the last state, so only changes fire the listener.
 */
package com.meltarix.portal.android.mail.login.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

internal class KeyboardListenerConstraintLayout : ConstraintLayout {

    interface KeyboardChangeListener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
            attrs,
            defStyleAttr)

    init {
        viewTreeObserver.addOnGlobalLayoutListener {
            getWindowVisibleDisplayFrame(displayFrame)
            // Example: a root height of 2000 gives a threshold of 300. A frame bottom of 1200
            // leaves a gap of 800, so the keyboard counts as open.
            val isKeyboardOpen = screenHeight - displayFrame.bottom > keyboardHeightThresholdRatio

            // If open && wasn't before -> shown, or if closed && was open -> hidden.
            if (isKeyboardOpen) {
                if (!this.isKeyboardShowing) {
                    this.isKeyboardShowing = true
                    keyboardListener?.onKeyboardShown()
                }
            } else if (this.isKeyboardShowing) {
                this.isKeyboardShowing = false
                keyboardListener?.onKeyboardHidden()
            }
        }
    }

    var keyboardListener: KeyboardChangeListener? = null
    private val displayFrame: Rect = Rect()
    private var isKeyboardShowing: Boolean = false

    /**
     * Read once, on the first layout callback, and cached from then on.
     */
    internal val screenHeight: Int by lazy {
        rootView.height
    }

    private val keyboardHeightThresholdRatio: Double by lazy {
        // Assume no keyboard is smaller than 15% of the screen height.
        screenHeight * 0.15
    }
}
