package com.meltarix.portal.android.mail.uppnative.config

import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Stores the override as its enum name, so renaming a LocalOverride entry orphans saved values.
 */
internal val LOCAL_OVERRIDE_KEY = stringPreferencesKey("uppnative.local.override")
