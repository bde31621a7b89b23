/*
 * Detects when the on-screen keyboard opens or closes by comparing the root view height with the
 * visible window frame on each global layout pass. It reports only changes of state to an optional
 * listener, and every constructor registers the same callback.
 */
package com.meltarix.portal.android.mail.login.nativeauthentication.euelogin.ui

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class KeyboardListenerConstraintLayout : ConstraintLayout {

    /**
     * Stops repeated callbacks while the state stays the same.
     */
    private var isKeyboardShowing = false
    private val displayFrame = Rect()

    /**
     * Read once on first use, inside a layout callback, and kept afterwards.
     */
    private val screenHeight by lazy { rootView.height }

    // The keyboard counts as shown once it covers more than 15% of the screen height.
    private val keyboardHeightThresholdRatio by lazy { screenHeight * 0.15 }

    var keyboardListener: KeyboardChangeListener? = null

    interface KeyboardChangeListener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }

    constructor(context: Context) : super(context) {
        setUpKeyboardListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setUpKeyboardListener()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setUpKeyboardListener()
    }

    private fun setUpKeyboardListener() {
        viewTreeObserver.addOnGlobalLayoutListener {
            getWindowVisibleDisplayFrame(displayFrame)

            // Example: a 2000 px root gives a threshold of 300; a visible bottom of 1200 leaves
            // 800, so the keyboard counts as shown.
            val keyboardHeight = screenHeight - displayFrame.bottom

            if (keyboardHeight > keyboardHeightThresholdRatio) {
                if (!isKeyboardShowing) {
                    isKeyboardShowing = true
                    keyboardListener?.onKeyboardShown()
                }
            } else if (isKeyboardShowing) {
                isKeyboardShowing = false
                keyboardListener?.onKeyboardHidden()
            }
        }
    }
}
