package com.meltarix.portal.newsletter.ui

import android.content.Context
import android.content.SharedPreferences

private const val NEWSLETTER_WEB_VIEW_PREFS = "newsletter_web_view_prefs"
private const val PREF_OVERRIDE_WEB_VIEW_URL = "pref_override_web_view_url"

/**
 * Stored settings of the newsletter web view: the URL the debug drawer sets in place of the
 * account's newsletter URL (empty when none is set).
 */
class NewsletterWebViewPreferences(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences(NEWSLETTER_WEB_VIEW_PREFS, Context.MODE_PRIVATE)

    var overrideWebViewUrl: String
        get() = preferences.getString(PREF_OVERRIDE_WEB_VIEW_URL, "") ?: ""
        set(value) {
            preferences.edit().putString(PREF_OVERRIDE_WEB_VIEW_URL, value).apply()
        }
}
