package com.meltarix.portal.manager

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow

/**
 * Holds trusted-dialog settings in one Preferences DataStore, with a regular and a debug-drawer
 * value for each setting.
 */
class TrustedDialogDataStoreManager(val appContext: Context) {
    private val dataStore: DataStore<Preferences> = appContext.datastore

    /**
     * Each flow below is derived from dataStore.data, so it emits again whenever any stored
     * preference changes, not only its own key.
     */
    val foldersWithImagesFlow: Flow<Set<String>> = TrustedDialogDataStoreManagerSpecialInlinedMapClosure(dataStore.data)
    val foldersWithDiscountOffersFlow: Flow<Set<String>> = TrustedDialogDataStoreManagerSpecialInlinedMapClosure2(dataStore.data)
    val debugDrawerFoldersWithImagesFlow: Flow<Set<String>> = TrustedDialogDataStoreManagerSpecialInlinedMapClosure3(dataStore.data)
    val debugDrawerFoldersWithDiscountOffersFlow: Flow<Set<String>> = TrustedDialogDataStoreManagerSpecialInlinedMapClosure4(dataStore.data)
    val minDistanceFlow: Flow<Int> = TrustedDialogDataStoreManagerSpecialInlinedMapClosure5(dataStore.data)
    val debugDrawerMinDistanceFlow: Flow<Int> = TrustedDialogDataStoreManagerSpecialInlinedMapClosure6(dataStore.data)
    val maxAgeInDaysFlow: Flow<Int> = TrustedDialogDataStoreManagerSpecialInlinedMapClosure7(dataStore.data)
    val debugDrawerMaxAgeInDaysFlow: Flow<Int> = TrustedDialogDataStoreManagerSpecialInlinedMapClosure8(dataStore.data)

    // Splits a comma-separated list into a set of trimmed entries
    private fun textToSet(text: String) = text.split(",").map { it.trim() }.toSet()

    suspend fun setDebugDrawerFoldersWithDiscountOffers(debugDrawerFolders: String) {
        // The edit runs as one atomic read-modify-write, and the call suspends until the new set
        // is persisted.
        dataStore.edit {
            it[DEBUG_DRAWER_FOLDERS_WITH_DISCOUNT_OFFERS] = textToSet(debugDrawerFolders)
        }
    }

    suspend fun setDebugDrawerFoldersWithImages(debugDrawerFolders: String) {
        dataStore.edit {
            it[DEBUG_DRAWER_FOLDERS_WITH_IMAGES] = textToSet(debugDrawerFolders)
        }
    }

    /**
     * The value is stored as given, with no range check, so zero or negative days are kept.
     */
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

    suspend fun setMinDistanceBetweenImageTrustedMails(minDistanceFromCocos: Int) {
        // Writes through a separate edit block instead of an inline lambda, unlike the other
        // setters.
        dataStore.edit(TrustedDialogDataStoreManagerSetMinDistanceBetweenImageTrustedMailsClosure2(minDistanceFromCocos))
    }
}
