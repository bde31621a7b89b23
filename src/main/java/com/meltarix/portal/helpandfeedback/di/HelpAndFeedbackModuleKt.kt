/*
 * Declares the preferences store behind the help-and-feedback config.
 */
package com.meltarix.portal.helpandfeedback.di

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * The preferencesDataStore delegate creates the store on first read and returns that same instance
 * afterwards.
 */
internal val Context.helpAndFeedbackDataStore: DataStore<Preferences> by preferencesDataStore(name = "helpAndFeedbackConfig")
