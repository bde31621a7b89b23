package com.meltarix.portal.android.mail.maildrop.di

import android.app.NotificationManager
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The preferences of the MailDrop feature (its local and remote flags and the size threshold), one store per process.
 */
private val Context.mailDropDataStore: DataStore<Preferences> by preferencesDataStore(name = "maildrop_feature_config")

internal fun Context.getDatastore(): DataStore<Preferences> = mailDropDataStore

internal fun Context.getNotificationManager(): NotificationManager =
    getSystemService(NotificationManager::class.java)
