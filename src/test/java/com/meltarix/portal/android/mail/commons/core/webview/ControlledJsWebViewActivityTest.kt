/*
 * Starts the web view activity through its intent builder, with or without the JavaScript flag. It
 * takes the WebView as the first child of the content view, then reads its settings and
 * Robolectric's record of the last loaded URL.
 */
package com.meltarix.portal.android.mail.commons.core.webview

import android.content.Context
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The controlled web view loads the URL of its intent and runs JavaScript only when the intent asks for it. */
@RunWith(RobolectricTestRunner::class)
class ControlledJsWebViewActivityTest {
    private fun start(js: Boolean?): WebView {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // A null flag uses the overload without the JavaScript argument, so the first test covers
        // the default the activity applies itself.
        val intent = if (js == null) ControlledJsWebViewActivity.getIntent(context, "https://127.0.0.1/terms")
        else ControlledJsWebViewActivity.getIntent(context, "https://127.0.0.1/terms", js)
        val activity = Robolectric.buildActivity(ControlledJsWebViewActivity::class.java, intent).setup().get()
        // The cast holds only while the activity sets the WebView directly as its content view; a
        // wrapping layout would make it fail.
        return activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView
    }

    @Test
    fun loadsTheUrlWithJavaScriptOffByDefault() {
        val webView = start(null)
        assertEquals("https://127.0.0.1/terms", shadowOf(webView).lastLoadedUrl)
        assertFalse(webView.settings.javaScriptEnabled)
        assertFalse(webView.settings.allowFileAccess)
    }

    @Test
    fun javaScriptOnWhenTheIntentAsks() {
        assertTrue(start(true).settings.javaScriptEnabled)
    }
}
