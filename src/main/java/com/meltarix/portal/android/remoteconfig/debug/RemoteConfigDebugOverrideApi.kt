package com.meltarix.portal.android.remoteconfig.debug

import com.meltarix.portal.android.mail.account.data.AccountBrand
import kotlinx.coroutines.flow.Flow

/**
 * Contract for managing local debug overrides for Remote Config values.
 */
interface RemoteConfigDebugOverrideApi {
    /**
     * Returns all available configurations that can be overridden for the given brand.
     *
     * @param accountBrand The brand to list the configurations for.
     */
    fun getAvailableConfigs(accountBrand: AccountBrand?): List<RemoteConfigDescriptor>

    /**
     * Observes all the currently overridden properties.
     * The map keys are property names, and values are the overridden values as JSON strings.
     */
    fun getOverridesFlow(): Flow<Map<String, String>>

    /**
     * Observes the resolved configuration values for an account.
     * The map keys are property names, and values are the resolved values with their source.
     *
     * @param accountUuid The account uuid to resolve values for.
     */
    fun getResolvedValuesFlow(accountUuid: String?): Flow<Map<String, ResolvedConfigValue>>

    /**
     * Sets a local override for a specific property.
     *
     * @param key The flag key.
     * @param value The value as a JSON string (e.g., "7", "\"FAST\"", "[\"string1\", \"string2\"]",
     * "{\"key\": \"value\"}").
     */
    suspend fun setOverride(
        key: String,
        value: String?,
    )

    /**
     * Clears a previously set override for a specific property.
     *
     * @param key The flag key to clear.
     */
    suspend fun clearOverride(key: String)

    /**
     * Clears all overrides for all configurations.
     */
    suspend fun clearAll()
}
