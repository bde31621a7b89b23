/*
 * Extends the RichEditor web view so HTML passes through RichHtmlTextHelper on the way in and out,
 * which adds and removes a wrapping div. It always answers true to shouldRejectFocus. It focuses
 * the editor on the first touch down and can put the caret at the start through injected
 * JavaScript. setupPassThroughScrolling lets an enclosing FocusRejecterNestedScrollView take over
 * drags that the editor should not keep.
 */
package com.meltarix.portal.android.mail.compose.ui

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import com.meltarix.portal.android.mail.commons.ui.FocusRejecterNestedScrollView
import jp.wasabeef.richeditor.RichEditor

class RichHtmlEditor : RichEditor, FocusRejecterNestedScrollView.FocusRejecter {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * One helper per editor; its flag links a setHtml call to the next getHtmlContent, so a div
     * added on set is stripped only on the first read after it.
     */
    private val richHtmlTextHelper = RichHtmlTextHelper()

    override fun setHtml(contents: String?) {
        super.setHtml(richHtmlTextHelper.getRichHtmlToSet(contents))
    }

    fun getHtmlContent() = richHtmlTextHelper.getRichHtml(html)

    fun requestFocusAndMoveCaretToStartPosition() {
        this.requestFocus()
        // Replaces the selection with an empty range at offset 0 of RE.editor, which puts the
        // caret before the first content.
        exec( // language=JavaScript
            """
            function moveCaretToStartPosition() {
                const newRange = document.createRange();
                newRange.setStart(RE.editor, 0);
                const selection = window.getSelection();
                selection.removeAllRanges();
                selection.addRange(newRange);
            }
            moveCaretToStartPosition();
            """.trimIndent(),
        )
    }

    override fun shouldRejectFocus(): Boolean = true

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Focuses only on ACTION_DOWN while unfocused; the event still goes on to super either
        // way.
        if (!isFocused && event != null) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> focusEditor()
                else -> {}
            }
        }
        return super.onTouchEvent(event)
    }

    fun setupPassThroughScrolling(composeScrollView: FocusRejecterNestedScrollView) {
        // Returns false, so the editor still handles every event; the listener only decides
        // whether the parent scroll view may intercept.
        setOnTouchListener { v, event ->
            v as RichHtmlEditor

            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    composeScrollView.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    // Movement since the first historical sample in this batch: event.y 300 after
                    // a sample at 310 gives -10, an upward finger move; it is 0 when there is no
                    // history.
                    val y: Float = if (event.historySize > 0) {
                        event.y - event.getHistoricalY(0)
                    } else {
                        0.0f
                    }
                    when {
                        // At the top of its content with the finger moving down, the parent may
                        // intercept and scroll.
                        v.scrollY == 0 && y > 0 -> {
                            composeScrollView.requestDisallowInterceptTouchEvent(false)
                        }
                        // Any upward finger move hands the gesture to the parent.
                        y < 0 -> {
                            composeScrollView.requestDisallowInterceptTouchEvent(false)
                        }
                        else -> {
                            composeScrollView.requestDisallowInterceptTouchEvent(true)
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    // A release counts as a click, then the parent may intercept again.
                    v.performClick()
                    composeScrollView.requestDisallowInterceptTouchEvent(false)
                }
                MotionEvent.ACTION_CANCEL -> {
                    composeScrollView.requestDisallowInterceptTouchEvent(false)
                }
            }
            return@setOnTouchListener false
        }
    }
}
