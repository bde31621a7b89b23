/*
 * Declares the Context-scoped preferences DataStore and its string-set key, which holds the uuids
 * of accounts whose last sync failed, as maintained by setSyncSuccessful.
 */
package com.meltarix.portal.repository

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlin.time.Duration.Companion.hours

internal val Context.datastore by preferencesDataStore(name = "MailSettingsRepository")

val ONE_INBOX_ACTIVE_UNSYNCED_ACCOUNTS = stringSetPreferencesKey("OneInboxActiveUnsyncedAccounts")

@VisibleForTesting
internal val MIN_TIME_BETWEEN_SYNC = 1.hours.inWholeMilliseconds
