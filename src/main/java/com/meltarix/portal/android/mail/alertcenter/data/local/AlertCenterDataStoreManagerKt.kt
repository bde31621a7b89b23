/*
 * Declares the alert center's preferences DataStore, stored under the name "alertcenter" and
 * reached through a Context extension, plus the three boolean keys read and written in it.
 * @file:JvmName fixes the Java class name that holds these top-level members.
 */
@file:JvmName("AlertCenterDataStoreManagerKt")

package com.meltarix.portal.android.mail.alertcenter.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

internal val Context.datastore: DataStore<Preferences> by preferencesDataStore(name = "alertcenter")

internal val DEBUG_DRAWER_ALERT_CENTER_ENABLED = booleanPreferencesKey("debugDrawerAlertCenterEnabled")
internal val COCOS_ALERT_CENTER_ENABLED = booleanPreferencesKey("cocosAlertCenterEnabled")
internal val ALERT_CENTER_FAKE_HEADER = booleanPreferencesKey("alertCenterFakeHeader")
