/*
 * Persists the FAQ configuration as a JSON string in the app's shared preferences and reads it
 * back. setFaqConfig serialises with Jackson, and getFaqElements parses the stored string and
 * returns its elements.
 */
package com.meltarix.portal.android.onlinestorage.preferences.help

import android.content.Context
import android.content.SharedPreferences

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.meltarix.portal.android.lib.json.SafeObjectMapper
import com.meltarix.portal.android.onlinestorage.config.AppSettingsPreferences

class FaqConfig(context: Context) {
    /**
     * Opened lazily, so no preferences file is opened until the first read or write.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences(AppSettingsPreferences.APPLICATION_PREFERENCES, Context.MODE_PRIVATE)
    }
    private val objectMapper: ObjectMapper = SafeObjectMapper().registerKotlinModule()

    fun setFaqConfig(faq: FaqCocosConfig) {
        val faqStringJson: String = objectMapper.writeValueAsString(faq)
        // apply writes to disk asynchronously. A read in the same process right afterwards already
        // sees the new value.
        preferences.edit().putString(KEY_FAQ, faqStringJson).apply()
    }

    /**
     * Returns an empty list when nothing was stored, because the fallback JSON is used, and also
     * when the stored elements are null or missing. Malformed stored JSON makes readValue throw
     * instead.
     */
    fun getFaqElements(): List<FaqElement> = getFaqConfig().elements ?: emptyList()

    private fun getFaqConfig(): FaqCocosConfig {
        val faqJsonString = preferences.getString(KEY_FAQ, FALLBACK_EMPTY_JSON)
        return objectMapper.readValue(
            faqJsonString,
            object : TypeReference<FaqCocosConfig>() {}
        )
    }

    companion object {
        private const val KEY_FAQ = "KEY_HELP_SCREEN_FAQ"
        private const val FALLBACK_EMPTY_JSON = "{\"elements\": []}"
    }
}
