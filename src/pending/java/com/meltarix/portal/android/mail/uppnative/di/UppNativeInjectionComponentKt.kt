/*
 * Gives any Context access to one Preferences DataStore, saved under a fixed file name, for this
 * feature's stored settings.
 */
@file:JvmName("UppNativeInjectionComponentKt")

package com.meltarix.portal.android.mail.uppnative.di

import android.content.Context

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The delegate creates the DataStore once and reuses it, and another DataStore opened on this same
 * file name at the same time fails.
 */
internal val Context.uppNativeDataStore: DataStore<Preferences> by preferencesDataStore(name = "uppnative_feature_datastore")
