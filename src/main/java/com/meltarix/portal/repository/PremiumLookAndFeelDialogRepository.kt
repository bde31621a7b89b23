/*
 * Stores one boolean flag in a Preferences DataStore that records whether a dialog was shown.
 * Readers observe the flag as a Flow, and two suspend functions write true or false.
 */
package com.meltarix.portal.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private val Context.premiumLookAndFeelDialogDataStore: DataStore<Preferences> by preferencesDataStore(
    name = "premiumLookAndFeelDialog"
)

class PremiumLookAndFeelDialogRepository(context: Context) {
    private val dataStore = context.premiumLookAndFeelDialogDataStore

    companion object {
        private val PREMIUM_LOOK_AND_FEEL_DIALOG_SHOWN =
            booleanPreferencesKey(name = "premium.feature.dialog.shown")
    }

    fun wasPremiumLookAndFeelDialogShown(): Flow<Boolean> =
        dataStore.data.map { it[PREMIUM_LOOK_AND_FEEL_DIALOG_SHOWN] ?: false }

    suspend fun setPremiumLookAndFeelDialogShown() {
        // edit applies the change atomically and suspends until it is written, after which the
        // flow emits true.
        dataStore.edit {
            it[PREMIUM_LOOK_AND_FEEL_DIALOG_SHOWN] = true
        }
    }

    suspend fun resetPremiumLookAndFeelDialogShown() {
        dataStore.edit {
            it[PREMIUM_LOOK_AND_FEEL_DIALOG_SHOWN] = false
        }
    }
}
