/*
 * Shows a URL full-screen in a WebView inside a dialog and tells the hosting activity when it
 * closes. newInstance stores the URL in the arguments, and onCreate reads it, preferring a page
 * URL saved across recreation. onStart sizes the window, configures the WebView, wires the close
 * button and loads the page once. DialogWebViewClient hides the progress bar after each page and
 * dismisses the dialog on its close link. Both dismissal and cancellation notify the activity when
 * it implements DismissListener.
 */
package com.meltarix.portal.ads.network.interstitial

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.fragment.app.DialogFragment

import com.meltarix.portal.android.lib.application.getWebViewUserAgent

import de.alritor.mobile.android.mail.R

class WebViewDialogFragment : DialogFragment(), View.OnClickListener {
	private var webView: WebView? = null
	private var progressBar: ProgressBar? = null
	private var url: String? = null
	/**
	 * Lets loadContent load the page only once per instance, even though onStart runs again each
	 * time the fragment returns to the foreground.
	 */
	private var isLoaded = false

	override fun onDismiss(dialog: DialogInterface) {
		super.onDismiss(dialog)
		// Only an activity that implements DismissListener is notified; any other host is ignored.
		val activity = activity
		var dismissListener: DismissListener? = null
		if (activity is DismissListener) {
			dismissListener = activity
		}
		dismissListener?.onDismiss()
	}

	override fun onCancel(dialog: DialogInterface) {
		super.onCancel(dialog)
		val activity = activity
		var dismissListener: DismissListener? = null
		if (activity is DismissListener) {
			dismissListener = activity
		}
		dismissListener?.onDismiss()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val args: Bundle? = arguments
		if (args != null && !TextUtils.isEmpty(args.getString(INTERCEPTION_URL))) {
			url = args.getString(INTERCEPTION_URL)
		}
		// The URL saved in onSaveInstanceState overrides the argument, so a recreated dialog
		// reopens the page the user had reached rather than the first one.
		if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString(CURRENT_URL_EXTRA))) {
			url = savedInstanceState.getString(CURRENT_URL_EXTRA)
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		return inflater.inflate(R.layout.fragment_web_view_dialog, container, false)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val dialog = super.onCreateDialog(savedInstanceState)
		// The no-title feature must be requested before the dialog's content is set, so it happens
		// while the dialog is being built rather than in onStart.
		dialog.window!!.requestFeature(Window.FEATURE_NO_TITLE)
		dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
		// Outside touches do not close the dialog; only the close button, the close link or the
		// back key can.
		dialog.setCanceledOnTouchOutside(false)
		return dialog
	}

	@SuppressLint("SetJavaScriptEnabled")
	override fun onStart() {
		super.onStart()

		if (dialog != null) {
			// Sizing the window here, after the dialog exists, makes it fill the screen.
			dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
			progressBar = dialog?.findViewById(R.id.pageLoadingProgress)
			webView = dialog?.findViewById<WebView?>(R.id.webview_interstitial)

			if (webView != null) {
				webView!!.settings.javaScriptEnabled = true
				webView!!.settings.userAgentString = requireActivity().getWebViewUserAgent(webView!!.settings).value
				// Cached resources are used whenever present, even if expired, and the network is
				// used only when nothing is cached.
				webView!!.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
				webView!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
				webView!!.settings.allowFileAccessFromFileURLs = false
				webView!!.settings.allowUniversalAccessFromFileURLs = false
				webView!!.settings.allowFileAccess = false
				webView!!.settings.allowContentAccess = false
				webView!!.webViewClient = DialogWebViewClient(this)
				webView!!.webChromeClient = object : WebChromeClient() {
					override fun onProgressChanged(view: WebView, newProgress: Int) {
						progressBar?.let { it.visibility = View.VISIBLE }
						progressBar?.let { it.progress = newProgress }
					}
				}
			}
			// Without both views the page can neither show progress nor be closed by its button,
			// so the dialog dismisses itself instead.
			if (progressBar != null && webView != null) {
				requireDialog().findViewById<ImageButton>(R.id.button_close).setOnClickListener(this)
				loadContent()
			} else {
				dialog?.dismiss()
			}
		}
	}

	private fun loadContent() {
		if (!isLoaded) {
			// Copied to a local so the null check smart-casts; the mutable property itself cannot
			// be smart-cast.
			val url = url
			if (url != null) {
				webView?.loadUrl(url)
				isLoaded = true
			} else {
				dialog?.dismiss()
			}
		}
	}

	override fun onClick(v: View) {
		if (v.id == R.id.button_close) {
			if (dialog != null && dialog!!.isShowing) {
				dialog!!.dismiss()
			}
		}
	}

	fun interface DismissListener {
		fun onDismiss()
	}

	/**
	 * Called by DialogWebViewClient when each page finishes; onProgressChanged makes the bar
	 * visible again on the next load.
	 */
	fun hideProgressBar() {
		progressBar?.let { it.visibility = View.GONE }
	}

	override fun onSaveInstanceState(outState: Bundle) {
		// Stores the page the WebView shows now, not the starting URL; it is null when no WebView
		// was found, and onCreate then keeps the argument.
		outState.putString(CURRENT_URL_EXTRA, webView?.url)
		super.onSaveInstanceState(outState)
	}

	companion object {
		const val TAG: String = "WebViewDialogFragment"
		const val CURRENT_URL_EXTRA: String = "currentUrl"
		private const val INTERCEPTION_URL = "INTERCEPTION_URL"

		@JvmStatic
		fun newInstance(url: String): WebViewDialogFragment {
			val fragment = WebViewDialogFragment()
			val args = Bundle()
			args.putString(INTERCEPTION_URL, url)
			fragment.arguments = args
			return fragment
		}
	}
}
