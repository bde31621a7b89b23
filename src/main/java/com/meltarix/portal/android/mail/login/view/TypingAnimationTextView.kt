/*
 * Text view that reveals its text one character at a time, re-posting a Runnable on a Handler
 * every CHAR_APPEAR_DELAY milliseconds. animateText stores the full text, clears the display and
 * schedules the first step. Each step shows one more character, and the step after the last one
 * notifies animationCallback. The current index and full text are saved with the view state, so
 * after recreation typing resumes where it stopped.
 */
package com.meltarix.portal.android.mail.login.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * This [TextView] allows for an animated text display.
 */
internal class TypingAnimationTextView : AppCompatTextView {

    /**
     * Count of characters of fullText currently shown; characterAdder shares this index with the
     * save and restore methods.
     */
    private var currentCharIndex: Int = 0
    private var fullText: CharSequence = ""
    var animationCallback: OnAnimationEnded? = null
    private val animationHandler = Handler()

    @Suppress("unused")
    constructor(context: Context) : super(context)

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @Suppress("unused")
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

    override fun onSaveInstanceState(): Parcelable? {
        val bundle = Bundle()

        bundle.putParcelable(EXTRA_SUPER_STATE, super.onSaveInstanceState())
        bundle.putInt(EXTRA_CURRENT_CHAR_INDEX, currentCharIndex)
        bundle.putString(EXTRA_FULL_TEXT, fullText.toString())

        return bundle
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var superState = state

        // Non-Bundle state is passed to the superclass unchanged, and the typing fields are left
        // as they are.
        if (state is Bundle) {
            superState = state.getParcelable(EXTRA_SUPER_STATE)
            currentCharIndex = state.getInt(EXTRA_CURRENT_CHAR_INDEX)
            fullText = state.getString(EXTRA_FULL_TEXT, "")
        }

        super.onRestoreInstanceState(superState)
        // Resumes typing from the restored index; if every character was already shown, the first
        // run only invokes the callback.
        animationHandler.post(characterAdder)
    }

    /**
     * Start the animation with a given text.
     *
     * @param text
     */
    fun animateText(text: CharSequence) {
        fullText = text
        setText("")
        // Cancels any pending step so two chains never type at once.
        animationHandler.removeCallbacks(characterAdder)
        animationHandler.postDelayed(characterAdder, CHAR_APPEAR_DELAY)
    }

    private val characterAdder = object : Runnable {

        override fun run() {
            // For a 20-character text, character 1 appears after 100 ms and character 20 after
            // 2000 ms. The callback then fires at 2100 ms.
            if (currentCharIndex < fullText.length) {
                currentCharIndex++
                text = fullText.subSequence(0, currentCharIndex)
                animationHandler.postDelayed(this, CHAR_APPEAR_DELAY)
            } else {
                // The chain stops here because no further step is posted.
                animationCallback?.onTypingAnimationEnded()
            }
        }
    }

    /**
     * Callback to be notified when the animation has ended.
     */
    interface OnAnimationEnded {

        /**
         * Triggered when the animation has ended.
         */
        fun onTypingAnimationEnded()
    }

    companion object {
        private const val EXTRA_CURRENT_CHAR_INDEX = "current_char_index"
        private const val EXTRA_FULL_TEXT = "full_text"
        private const val EXTRA_SUPER_STATE = "super_state"
        private const val CHAR_APPEAR_DELAY = 100L
    }
}
