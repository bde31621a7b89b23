/*
 * Maps a string to a user account strategy and names the base config file.
 */
package com.meltarix.portal.android.remoteconfig.internal.data

internal fun String.asUserStrategy() = AccountStrategy.User.of(this)

internal const val BASE_FILE_NAME = "remoteconfig.json"
