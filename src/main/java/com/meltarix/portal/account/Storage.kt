package com.meltarix.portal.account

import android.content.Context
import android.content.SharedPreferences

/**
 * The store of the accounts' settings: one shared preferences file in which every account keeps
 * its values under keys that start with its uuid ("<uuid>.<name>"), beside the global keys.
 */
class Storage private constructor(
    private val sharedPreferences: SharedPreferences,
) : SharedPreferences by sharedPreferences {

    /**
     * Removes every value stored under the given account's uuid.
     */
    fun removeAllEntriesOfAccountUuid(accountUuid: String?) {
        if (accountUuid.isNullOrEmpty()) return
        val prefix = "$accountUuid."
        val editor = sharedPreferences.edit()
        sharedPreferences.all.keys.filter { it.startsWith(prefix) }.forEach { editor.remove(it) }
        editor.apply()
    }

    companion object {
        private const val STORAGE_NAME = "AccountStorage"

        @Volatile
        private var instance: Storage? = null

        @JvmStatic
        fun getStorage(context: Context): Storage =
            instance ?: synchronized(this) {
                instance ?: Storage(
                    context.applicationContext.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE),
                ).also { instance = it }
            }
    }
}
