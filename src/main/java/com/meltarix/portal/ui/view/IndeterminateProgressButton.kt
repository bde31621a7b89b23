/*
 * Inflates its own layout as children, applies optional XML attributes to the label and progress
 * bar, then swaps between label and spinner on request. showLoading disables the button and shows
 * the spinner, and hideLoading reverses both. The lazy child lookups rely on inflation happening
 * first in init.
 */
package com.meltarix.portal.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.meltarix.portal.mail.R

/**
 * A button that will show the progress bar and hide the text when the showLoading method is called.
 */
class IndeterminateProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lazy lookup only succeeds after the inflate call in init has added the children, which is
     * why inflation comes before any attribute is applied.
     */
    private val textView: TextView by lazy { findViewById(R.id.indeterminate_progress_button_text) }
    private val progressView: ProgressBar by lazy { findViewById(R.id.indeterminate_progress_button_progress) }

    init {
        LayoutInflater.from(context)?.inflate(R.layout.indeterminate_progress_button, this)
        if (attrs != null) {
            val savedAttrs = context.obtainStyledAttributes(
                attrs,
                R.styleable.IndeterminateProgressButton,
                defStyleAttr,
                0
            )
            // A default of -1 marks the attribute as absent, and the text > 0 check then leaves
            // the layout's own label.
            val text = savedAttrs.getResourceId(R.styleable.IndeterminateProgressButton_text, -1)
            val textColor = savedAttrs.getColorStateList(R.styleable.IndeterminateProgressButton_textColor)
            // The -1f default is likewise skipped by the textSize > 0f check below.
            val textSize = savedAttrs.getDimension(R.styleable.IndeterminateProgressButton_textSize, -1f)
            val progressBarColor =
                savedAttrs.getColorStateList(R.styleable.IndeterminateProgressButton_progressBarColor)
            savedAttrs.recycle()

            if (text > 0) {
                textView.text = context.getString(text)
            }

            if (textColor != null) {
                textView.setTextColor(textColor)
            }

            if (textSize > 0f) {
                // getDimension already returns pixels, so COMPLEX_UNIT_PX applies the size without
                // scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            }

            if (progressBarColor != null) {
                progressView.indeterminateTintList = progressBarColor
            }
        }
    }

    fun setText(stringRes: Int) {
        setText(context.getString(stringRes))
    }

    fun setText(text: String) {
        textView.text = text
    }

    fun showLoading() {
        isEnabled = false
        // INVISIBLE keeps the label's space, so the button's size stays the same while the spinner
        // shows.
        textView.visibility = View.INVISIBLE
        // Turning indeterminate mode off and resetting progress to 0 before turning it back on
        // puts the bar into a fresh state each time loading starts.
        progressView.isIndeterminate = false
        progressView.progress = 0
        progressView.isIndeterminate = true
        progressView.visibility = View.VISIBLE
    }

    /**
     * The label text is left as it was, so any setText call made during loading shows once the
     * spinner hides.
     */
    fun hideLoading() {
        progressView.visibility = View.INVISIBLE
        textView.visibility = View.VISIBLE
        isEnabled = true
    }
}
