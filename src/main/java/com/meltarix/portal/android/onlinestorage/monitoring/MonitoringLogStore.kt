package com.meltarix.portal.android.onlinestorage.monitoring

import android.content.Context
import android.content.SharedPreferences
import com.fasterxml.jackson.databind.PropertyNamingStrategy
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.meltarix.portal.android.lib.json.SafeObjectMapper
import com.meltarix.portal.android.onlinestorage.monitoring.context.Category
import com.meltarix.portal.android.onlinestorage.utils.ModuleSharedPrefsRegistry

/**
 * Stores JSON-string objects representing the logs to be sent out.
 */
class MonitoringLogStore(context: Context) {
    companion object {
        internal val MONITORING_PREFERENCES =
            ModuleSharedPrefsRegistry.MONITORING_LONG_STORE.preferenceName
    }

    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(MONITORING_PREFERENCES, Context.MODE_PRIVATE)
    }

    /**
     * Adds a new log with the given JSON-object.
     */
    fun add(jsonObject: Any, category: Category): String {
        // A new mapper is built per call because the naming strategy depends on the category
        // passed in.
        val instance =
            SafeObjectMapper().registerKotlinModule().apply {
                setPropertyNamingStrategy(
                    object : PropertyNamingStrategy.PropertyNamingStrategyBase() {
                        // Renames only the property called payloadInfo, so the JSON field holding
                        // the payload carries the category's name.
                        override fun translate(propertyName: String): String {
                            return if ("payloadInfo" == propertyName) {
                                category.value
                            } else {
                                propertyName
                            }
                        }
                    }
                )
            }
        val jsonLog = instance.writeValueAsString(jsonObject)!!
        add(json = jsonLog)
        return jsonLog
    }

    /**
     * Adds a new log with the given JSON-String.
     */
    private fun add(json: String) {
        // Each log is stored as a preference key with an empty value, so adding the same JSON
        // twice keeps a single entry.
        sharedPreferences.edit().putString(json, "").apply()
    }

    /**
     * Removes the logs with the given JSON-strings from local storage.
     */
    fun remove(jsons: ArrayList<String>) {
        val editor = sharedPreferences.edit()
        // All removals go into one editor, so the batch is applied together; keys not present are
        // ignored.
        jsons.forEach { editor.remove(it) }
        editor.apply()
    }

    /**
     * Gets the saved logs as a JSON-string set.
     */
    fun getLogs(): Set<String> {
        // Returns the stored keys, which are the JSON logs themselves; the empty values are
        // ignored.
        return sharedPreferences.all.keys
    }

    fun clearAll() = sharedPreferences.edit().clear().apply()
}
