/*
 * The preferencesDataStore delegate keeps one DataStore per process, backed by a preferences file
 * named FedCMConfig.
 */
@file:JvmName("FedCMModuleKt")

package com.meltarix.portal.android.mail.login.fedcm.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.fedCMDataStore: DataStore<Preferences> by preferencesDataStore(name = "FedCMConfig")
