package com.meltarix.portal.android.remoteconfig.models

/**
 * Marks config models and members generated from the remote config schema.
 */
annotation class InternalRemoteConfigGeneratedApi
