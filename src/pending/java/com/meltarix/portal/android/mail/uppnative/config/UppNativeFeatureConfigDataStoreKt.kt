/*
 * Declares the string DataStore preferences key that holds a local override value.
 */
@file:JvmName("UppNativeFeatureConfigDataStoreKt")

package com.meltarix.portal.android.mail.uppnative.config

import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Internal visibility keeps this key within its Kotlin module.
 */
internal val LOCAL_OVERRIDE_KEY = stringPreferencesKey("uppnative.local.override")
