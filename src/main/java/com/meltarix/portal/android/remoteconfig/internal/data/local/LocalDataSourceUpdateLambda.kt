/*
 * Wraps mergeConfigs as a suspend function value, so the given stored config is merged with
 * newConfig, whose attributes win.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.local

/**
 * Merges the given stored config with [newConfig].
 */
internal class LocalDataSourceUpdateLambda(
    private val newConfig: StoredConfigDto
): suspend (StoredConfigDto) -> StoredConfigDto {
    override suspend fun invoke(config: StoredConfigDto): StoredConfigDto = LocalDataSource.mergeConfigs(config, newConfig)
}
