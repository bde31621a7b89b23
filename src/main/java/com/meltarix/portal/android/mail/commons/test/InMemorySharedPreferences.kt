/*
 * Stores preferences in memory as a map, with an editor that holds puts, removals and a clear flag
 * until apply or commit writes them into that map. The write happens while holding a lock on the
 * map, and each registered listener is then called for every key that was put.
 */
package com.meltarix.portal.android.mail.commons.test

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener

/**
 * [SharedPreferences] implementation that stores the preferences in a [Map] in memory.
 */
class InMemorySharedPreferences : SharedPreferences {

    private val data = mutableMapOf<String, Any>()
    private val listeners = mutableSetOf<OnSharedPreferenceChangeListener>()

    /**
     * Returns a copy, so callers changing the result do not alter the stored values.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getAll() = data.toMutableMap() as Map<String, Any>

    /**
     * The safe cast makes every getter return the default both for a missing key and for a value
     * of another type; for example, getInt on a key stored by putLong gives defValue.
     */
    override fun getString(key: String, defValue: String?) = data[key] as? String ?: defValue

    override fun getStringSet(key: String, defValues: MutableSet<String>?) =
        data[key] as? MutableSet<String> ?: defValues

    override fun getInt(key: String, defValue: Int) = data[key] as? Int ?: defValue

    override fun getLong(key: String, defValue: Long) = data[key] as? Long ?: defValue

    override fun getFloat(key: String, defValue: Float) = data[key] as? Float ?: defValue

    override fun getBoolean(key: String, defValue: Boolean) = data[key] as? Boolean ?: defValue

    override fun contains(key: String) = data.containsKey(key)

    override fun edit(): SharedPreferences.Editor {
        return InMemoryEditor()
    }

    override fun registerOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        listeners += listener
    }

    override fun unregisterOnSharedPreferenceChangeListener(listener: OnSharedPreferenceChangeListener) {
        listeners -= listener
    }

    inner class InMemoryEditor : SharedPreferences.Editor {

        /**
         * Pending puts, kept apart from the stored map until apply runs; an editor that is never
         * applied changes nothing.
         */
        private val editorData = mutableMapOf<String, Any?>()
        private val removeKeys = mutableSetOf<String>()

        private var clear = false

        override fun putString(key: String, value: String?): SharedPreferences.Editor {
            editorData[key] = value
            return this
        }

        override fun putStringSet(key: String, values: MutableSet<String>?): SharedPreferences.Editor {
            // Copies the set so later changes to the caller's set do not change the pending value.
            editorData[key] = values?.toMutableSet()
            return this
        }

        override fun putInt(key: String, value: Int): SharedPreferences.Editor {
            editorData[key] = value
            return this
        }

        override fun putLong(key: String, value: Long): SharedPreferences.Editor {
            editorData[key] = value
            return this
        }

        override fun putFloat(key: String, value: Float): SharedPreferences.Editor {
            editorData[key] = value
            return this
        }

        override fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor {
            editorData[key] = value
            return this
        }

        override fun remove(key: String): SharedPreferences.Editor {
            removeKeys += key
            return this
        }

        override fun clear(): SharedPreferences.Editor {
            clear = true
            return this
        }

        /**
         * Writes synchronously through apply and always reports success.
         */
        override fun commit(): Boolean {
            apply()
            return true
        }

        override fun apply() {
            synchronized(data) {
                // Clear runs first, then removals, then puts, so a key that is both removed and
                // put in one editor ends up holding the put value.
                if (clear) {
                    data.clear()
                    clear = false
                }

                removeKeys.forEach {
                    data.remove(it)
                }
                removeKeys.clear()

                @Suppress("UNCHECKED_CAST")
                data.putAll(editorData as Map<out String, Any>)

                // Only put keys are reported, once per listener; keys removed or dropped by clear
                // produce no callback.
                listeners.forEach { listener ->
                    editorData.keys.forEach { key ->
                        listener.onSharedPreferenceChanged(this@InMemorySharedPreferences, key)
                    }
                }
                // Resetting the pending puts lets the same editor be reused without writing old
                // values again.
                editorData.clear()
            }
        }
    }
}
