/*
 * Holds the preferences key that stores the rebranding local override's enum name.
 */
@file:JvmName("RebrandingFeatureConfigDataStoreKt")

package com.meltarix.portal.rebranding

import androidx.datastore.preferences.core.stringPreferencesKey

internal val LOCAL_OVERRIDE_KEY = stringPreferencesKey("rebranding.local.override")
