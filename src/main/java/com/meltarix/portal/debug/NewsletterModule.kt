/*
 * Debug-drawer module for viewing and editing the override URL that NewsletterWebViewPreferences
 * stores for the newsletter web view. onCreateView inflates the layout and keeps its input field,
 * onOpened fills the field from the stored value, and onStop writes the field's text back. Because
 * the field is lateinit, onCreateView must run before onOpened or onStop.
 */
package com.meltarix.portal.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.meltarix.portal.newsletter.ui.NewsletterWebViewPreferences
import de.alritor.mobile.android.mail.R
import io.palaima.debugdrawer.base.DebugModule

class NewsletterModule(
    private val newsletterPreferences: NewsletterWebViewPreferences
) : DebugModule {

    private lateinit var overrideUrlInput: EditText

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(
            R.layout.debug_module_newsletter_webview,
            parent,
            false
        )
        overrideUrlInput = view.findViewById(R.id.debug_web_view_override_url)
        return view
    }

    override fun onOpened() {
        val url = newsletterPreferences.overrideWebViewUrl
        // An empty stored value leaves the field as it is, so earlier text or the layout's default
        // stays.
        if (url.isNotEmpty()) {
            overrideUrlInput.setText(url)
        }
    }

    override fun onStart() = Unit

    override fun onResume() = Unit

    override fun onPause() = Unit

    override fun onStop() {
        storeOverrideWebViewUrl()
    }

    override fun onClosed() = Unit

    private fun storeOverrideWebViewUrl() {
        // The text is stored as typed, so clearing the field stores an empty string, which
        // onOpened then skips.
        newsletterPreferences.overrideWebViewUrl = overrideUrlInput.text.toString()
    }
}
