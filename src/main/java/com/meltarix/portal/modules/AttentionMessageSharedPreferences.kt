/*
 * Persists a single attention message in a private preferences file as four primitive entries and
 * rebuilds it on read. saveAttentionMessage writes priority and type as enum ordinals, plus the id
 * and expiration. attentionMessage reads them back, using -1 to mark a missing entry.
 * clearAttentionMessage removes those four keys. requireDismissAttentionMessage wipes the whole
 * file only when the stored id matches, then notifies listener. All writes use apply, so they are
 * queued to disk asynchronously but are visible to later reads in the same process.
 */
package com.meltarix.portal.modules

import android.content.Context
import android.content.SharedPreferences

import com.meltarix.portal.android.lib.moduleintegrator.module.model.AttentionMessage

class AttentionMessageSharedPreferences(context: Context) {

    companion object {
        private const val ALERT_MESSAGE_PREFS = "alert_message_prefs"
        private const val PREF_ID = "pref_id"
        private const val PREF_TYPE = "pref_type"
        private const val PREF_EXPIRATION_DATE = "pref_experation_date"
        private const val PREF_PRIORITY = "pref_priority"
        private const val PREF_DEBUG_NEWS = "pref_debug_news"
    }

    val attentionMessage: AttentionMessage?
        get() {
            // Returns null unless all four entries are present. A stored priority ordinal of 1
            // maps to Priority.values()[1], so reordering the enum changes the meaning of saved
            // data.
            val priorityOrdinal = pref.getInt(PREF_PRIORITY, -1)
            val type = getCurrentAttentionMessageType()
            val id = currentAttentionMessageId
            val expirationDate = currentAttentionMessageExpiration
            return if (priorityOrdinal != -1 &&
                type != null &&
                id != -1 &&
                expirationDate != -1L
            ) {
                AttentionMessage(
                    AttentionMessage.Priority.values()[priorityOrdinal],
                    type,
                    id,
                    expirationDate
                )
            } else null
        }

    val currentAttentionMessageExpiration: Long
        get() = pref.getLong(PREF_EXPIRATION_DATE, -1)
    private val currentAttentionMessageId: Int
        get() = pref.getInt(PREF_ID, -1)

    var listener: AttentionMessageSharedPreferencesListener? = null
    /**
     * Opened on first access, so the getters above only touch storage when they are read.
     */
    private val pref: SharedPreferences by lazy { context.getSharedPreferences(ALERT_MESSAGE_PREFS, Context.MODE_PRIVATE) }

    fun getCurrentAttentionMessageType(): AttentionMessage.Type? {
        val typeOrdinal = pref.getInt(PREF_TYPE, -1)
        return if (typeOrdinal != -1) AttentionMessage.Type.values()[typeOrdinal] else null
    }

    fun saveAttentionMessage(attentionMessage: AttentionMessage) {
        val editor = pref.edit()
        editor.putInt(PREF_PRIORITY, attentionMessage.priority.ordinal)
        editor.putInt(PREF_TYPE, attentionMessage.type.ordinal)
        editor.putInt(PREF_ID, attentionMessage.id)
        editor.putLong(PREF_EXPIRATION_DATE, attentionMessage.expirationDate)
        editor.apply()
    }

    fun clearAttentionMessage() {
        val editor = pref.edit()
        editor.remove(PREF_ID)
        editor.remove(PREF_TYPE)
        editor.remove(PREF_EXPIRATION_DATE)
        editor.remove(PREF_PRIORITY)
        editor.apply()
    }

    fun requireDismissAttentionMessage(id: Int) {
        val currentid: Int = currentAttentionMessageId

        // A stored id of -1 counts as absent, so dismissing with id -1 does nothing.
        if (currentid != -1 && currentid == id) {
            val editor = pref.edit()
            // clear removes every key in the file, not only the four message keys.
            editor.clear()
            editor.apply()
            listener?.onAttentionMessageDismissRequired()
        }
    }

    val debugNewsBadgeMode: Boolean
        get() = false

    fun activateDebugNewsBadgeMode(checked: Boolean) {
        val editor = pref.edit()
        editor.putBoolean(PREF_DEBUG_NEWS, checked)
        editor.apply()
    }
}
