/*
 * Persists trusted-dialog settings in a Preferences DataStore file named "trustedDialog" and
 * exposes them as Flows. Each setter writes one key inside dataStore.edit. The folder setters
 * first parse comma-separated text into a set, so a write replaces the stored set instead of
 * merging with it. Readers wrap dataStore.data in small Flow classes whose collectors pick one key
 * out of each snapshot. Normal and debug drawer values live under separate keys.
 */
package com.meltarix.portal.manager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow

/**
 * The delegate keeps one DataStore per process for this file name, so every manager instance
 * shares it, as DataStore forbids two active instances on one file.
 */
private val Context.datastore: DataStore<Preferences> by preferencesDataStore("trustedDialog")
internal val FOLDERS_WITH_IMAGES = stringSetPreferencesKey("folder.with.images")
internal val FOLDERS_WITH_DISCOUNT_OFFERS = stringSetPreferencesKey("folder.with.discount.offers")
internal val DEBUG_DRAWER_FOLDERS_WITH_IMAGES = stringSetPreferencesKey("debug.drawer.folder.with.images")
internal val DEBUG_DRAWER_FOLDERS_WITH_DISCOUNT_OFFERS = stringSetPreferencesKey("debug.drawer.folder.with.discount.offers")
internal val MIN_DISTANCE = intPreferencesKey("minDistance")
internal val MAX_AGE_IN_DAYS = intPreferencesKey("maxAgeInDays")
internal val DEBUG_DRAWER_MAX_AGE_IN_DAYS = intPreferencesKey("debug.drawer.maxAgeInDays")
internal val DEBUG_DRAWER_MIN_DISTANCE = intPreferencesKey("debug.drawer.minDistance")

class TrustedDialogDataStoreManager(val appContext: Context) {
    private val dataStore: DataStore<Preferences> = appContext.datastore

    val foldersWithImagesFlow: Flow<Set<String>> = TrustedDialogDataStoreManagerSpecialInlinedMapClosure(dataStore.data)
    val foldersWithDiscountOffersFlow: Flow<Set<String>> = TrustedDialogDataStoreManagerSpecialInlinedMapClosure2(dataStore.data)
    val debugDrawerFoldersWithImagesFlow: Flow<Set<String>> = TrustedDialogDataStoreManagerSpecialInlinedMapClosure3(dataStore.data)
    val debugDrawerFoldersWithDiscountOffersFlow: Flow<Set<String>> = TrustedDialogDataStoreManagerSpecialInlinedMapClosure4(dataStore.data)
    val minDistanceFlow: Flow<Int> = TrustedDialogDataStoreManagerSpecialInlinedMapClosure5(dataStore.data)
    // Emits DEBUG_DRAWER_MIN_DISTANCE or 5. Data emits on any key change and nothing filters
    // duplicates, so an unrelated edit repeats the last value.
    val debugDrawerMinDistanceFlow: Flow<Int> = TrustedDialogDataStoreManagerSpecialInlinedMapClosure6(dataStore.data)
    val maxAgeInDaysFlow: Flow<Int> = TrustedDialogDataStoreManagerSpecialInlinedMapClosure7(dataStore.data)
    // The default of 14 matches the normal max age but is a separate literal in its own collector.
    val debugDrawerMaxAgeInDaysFlow: Flow<Int> = TrustedDialogDataStoreManagerSpecialInlinedMapClosure8(dataStore.data)

    // Splits a comma-separated list into a set of trimmed entries
    private fun textToSet(text: String) = text.split(",").map { it.trim() }.filter { it.isNotEmpty() }.toSet()

    // edit suspends until the transform is applied and written, and the parsed set replaces the
    // stored one.
    suspend fun setDebugDrawerFoldersWithDiscountOffers(debugDrawerFolders: String) {
        dataStore.edit {
            // Example: " a, b,,a " splits to " a", " b", "", "a ", then trims, drops the blank and
            // dedupes to {a, b}. An empty string stores an empty set.
            it[DEBUG_DRAWER_FOLDERS_WITH_DISCOUNT_OFFERS] = textToSet(debugDrawerFolders)
        }
    }

    suspend fun setDebugDrawerFoldersWithImages(debugDrawerFolders: String) {
        dataStore.edit {
            it[DEBUG_DRAWER_FOLDERS_WITH_IMAGES] = textToSet(debugDrawerFolders)
        }
    }

    // No range check is made, so zero or negative values are stored as given and then emitted by
    // debugDrawerMaxAgeInDaysFlow.
    suspend fun setDebugDrawerMaxAgeInDaysImageTrustedMails(maxAgeInDays: Int) {
        dataStore.edit {
            it[DEBUG_DRAWER_MAX_AGE_IN_DAYS] = maxAgeInDays
        }
    }

    suspend fun setDebugDrawerMinDistanceBetweenImageTrustedMails(minDistanceFromCocos: Int) {
        dataStore.edit {
            it[DEBUG_DRAWER_MIN_DISTANCE] = minDistanceFromCocos
        }
    }

    suspend fun setFoldersWithDiscountOffers(foldersWithDiscountOffersFromCocos: String) {
        dataStore.edit {
            it[FOLDERS_WITH_DISCOUNT_OFFERS] = textToSet(foldersWithDiscountOffersFromCocos)
        }
    }

    // Writes replace the set: calling with "x" after "a,b" leaves only {x}.
    suspend fun setFoldersWithImages(foldersTextFromCocos: String) {
        dataStore.edit {
            it[FOLDERS_WITH_IMAGES] = textToSet(foldersTextFromCocos)
        }
    }

    suspend fun setMaxAgeInDaysImageTrustedMails(maxAgeInDaysFromCocos: Int) {
        dataStore.edit {
            it[MAX_AGE_IN_DAYS] = maxAgeInDaysFromCocos
        }
    }

    // Unlike the other setters, the edit transform is a separate class built with the value rather
    // than an inline lambda.
    suspend fun setMinDistanceBetweenImageTrustedMails(minDistanceFromCocos: Int) {
        dataStore.edit(TrustedDialogDataStoreManagerSetMinDistanceBetweenImageTrustedMailsClosure2(minDistanceFromCocos))
    }
}
