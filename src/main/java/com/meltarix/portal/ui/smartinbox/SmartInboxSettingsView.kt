/*
 * Composite settings row that inflates its own layout and fills the title, message, optional
 * subtitle and link text from XML attributes, throwing during construction when a required one is
 * missing. Link and header clicks are not handled here but forwarded to onSettingsViewClicked. The
 * owner sets the checkbox and progress bar through applyState, which also hides empty texts, or
 * both texts for a checked setting with an outdated remote permission.
 */
package com.meltarix.portal.ui.smartinbox

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.core.view.isGone
import com.meltarix.portal.mail.R

class SmartInboxSettingsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Lookups are lazy and cached, so each findViewById runs once, on first use, after init has
     * inflated the layout.
     */
    private val smartInboxSettingsHeaderWrapper: ConstraintLayout by lazy {
        findViewById<ConstraintLayout>(R.id.smartInboxSettingsHeaderWrapper)
    }
    private val smartInboxSettingsCheckbox: CheckBox by lazy {
        findViewById<CheckBox>(R.id.smartInboxSettingsCheckbox)
    }
    private val smartInboxSettingsProgressBar: ProgressBar by lazy {
        findViewById<ProgressBar>(R.id.smartInboxSettingsProgressBar)
    }
    private val smartInboxSettingsMessageTextView: TextView by lazy {
        findViewById<TextView>(R.id.smartInboxSettingsMessageTextView)
    }
    private val smartInboxSettingsSubtitleTextView: TextView by lazy {
        findViewById<TextView>(R.id.smartInboxSettingsSubtitleTextView)
    }

    init {
        // Attaching to this view is what lets the findViewById calls below and the lazy fields
        // find the children.
        LayoutInflater.from(context).inflate(R.layout.smart_inbox_settings_view, this, true)

        val titleTextView: TextView = findViewById(R.id.smartInboxSettingsTitleTextView)
        val linkButtonTextView: TextView = findViewById(R.id.smartInboxSettingsLinkButton)

        // Without attrs, as when built from code, no texts are set, but the click listeners below
        // are still installed.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
                it,
                R.styleable.SmartInboxSettingsView,
                defStyleAttr,
                0
            )

            // A missing attribute yields -1, which the checks below treat as absent.
            val titleId = typedArray.getResourceId(R.styleable.SmartInboxSettingsView_smartInboxSettingTitle, -1)
            val subtitleId = typedArray.getResourceId(R.styleable.SmartInboxSettingsView_smartInboxSettingSubtitle, -1)
            val messageId = typedArray.getResourceId(R.styleable.SmartInboxSettingsView_smartInboxSettingMessage, -1)
            val linkId = typedArray.getResourceId(R.styleable.SmartInboxSettingsView_smartInboxSettingLinkText, -1)

            // Recycled right after reading the ids and before any check can throw, so the array is
            // released even when construction fails.
            typedArray.recycle()

            // All mandatory texts are validated before any of them is applied
            if (titleId <= 0) {
                // error throws IllegalStateException, so construction of the view fails.
                error("A title must be provided for this view to be displayed")
            }

            if (messageId <= 0) {
                error("A message must be provided for this view to be displayed")
            }

            if (linkId <= 0) {
                error("A link text must be provided for this view to be displayed")
            }

            titleTextView.text = context.getString(titleId)
            smartInboxSettingsMessageTextView.text = context.getString(messageId)

            // The subtitle is the only optional text; when it is absent its view is collapsed.
            if (subtitleId != -1) {
                smartInboxSettingsSubtitleTextView.setText(subtitleId)
            } else {
                smartInboxSettingsSubtitleTextView.visibility = GONE
            }

            linkButtonTextView.text = context.getString(linkId)
        }

        linkButtonTextView.setOnClickListener {
            onSettingsViewClicked?.onLinkClicked(this)
        }
        // The whole header acts as the toggle: it reports the opposite of the current checked
        // state but leaves the checkbox unchanged, so the listener must call applyState to show
        // the new value.
        smartInboxSettingsHeaderWrapper.setOnClickListener {
            onSettingsViewClicked?.onCheckClicked(
                this,
                !smartInboxSettingsCheckbox.isChecked
            )
        }
    }

    fun setSubtitle(
        @StringRes subtitleResourceId: Int,
        brandString: String
    ) {
        // brandString fills the string's format argument, and the result is parsed as HTML in
        // legacy mode so markup in the resource shows as styling.
        val subtitleString = context.getString(subtitleResourceId, brandString)
        smartInboxSettingsSubtitleTextView.text =
            HtmlCompat.fromHtml(subtitleString, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null)
    }

    fun setMessage(@StringRes messageResourceId: Int, brandString: String) {
        smartInboxSettingsMessageTextView.text =
            context.getString(messageResourceId, brandString)
    }

    /**
     * Example: a checked state with outdatedRemotePermission true hides both message and subtitle;
     * otherwise each stays visible only while its text is non-empty.
     */
    fun applyState(state: State, outdatedRemotePermission: Boolean = false) {
        smartInboxSettingsProgressBar.visibility = state.getProgressBarVisibility()
        smartInboxSettingsCheckbox.visibility = state.getCheckBoxVisibility()
        smartInboxSettingsCheckbox.isEnabled = state.getCheckBoxEnabled()
        smartInboxSettingsCheckbox.isChecked = state.getCheckBoxChecked()

        if (state.getCheckBoxChecked() && outdatedRemotePermission) {
            smartInboxSettingsMessageTextView.isGone = true
            smartInboxSettingsSubtitleTextView.isGone = true
        } else {
            smartInboxSettingsMessageTextView.isGone = smartInboxSettingsMessageTextView.text.isNullOrEmpty()
            smartInboxSettingsSubtitleTextView.isGone = smartInboxSettingsSubtitleTextView.text.isNullOrEmpty()
        }
    }

    var onSettingsViewClicked: OnSettingsViewClicked? = null

    interface OnSettingsViewClicked {
        fun onCheckClicked(view: View, isChecked: Boolean)
        fun onLinkClicked(view: View)
    }
}
