/*
 * Declares the Preferences DataStore under one fixed file name that UndoSendDataStorage reads and
 * writes through its Context.
 */
@file:JvmName("UndoSendDataStorageKt")

package com.meltarix.portal.android.mail.compose.repository

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.datastore: DataStore<Preferences> by preferencesDataStore(name = "undoSendDataStore")
