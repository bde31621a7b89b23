package com.meltarix.portal.android.remoteconfig.models

/**
 * Compile-time Double constant, inlined wherever it is read, so callers compare against a Double.
 */
@InternalRemoteConfigGeneratedApi
internal const val DISABLED = 1.0
