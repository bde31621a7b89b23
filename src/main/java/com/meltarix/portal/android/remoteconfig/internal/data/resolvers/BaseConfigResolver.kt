package com.meltarix.portal.android.remoteconfig.internal.data.resolvers

import com.meltarix.portal.android.remoteconfig.internal.data.local.StoredConfigDto
import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigAttributeDto
import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigSetDto
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig
import kotlinx.serialization.json.JsonPrimitive

/**
 * Abstract base class for all [ConfigResolver] implementations.
 *
 * This class encapsulates the logic for extracting, parsing, and serializing attributes.
 *
 * @param T The specific [RemoteConfig] type.
 * @param name The unique key used to identify this config set in network/DB lists.
 */
internal abstract class BaseConfigResolver<T : RemoteConfig>(
    override val name: String
) : ConfigResolver<T> {

    /**
     * The default is built before the lookup, so default() runs on every decode even when a stored
     * set exists.
     */
    override suspend fun decode(storedConfigDto: StoredConfigDto): T {
        val defaultConfig = default()

        // Only the first set whose name matches is used; any later duplicates with the same name
        // are ignored.
        val myConfigSet = storedConfigDto.configSets.firstOrNull { it.name == name }
        val attributes = myConfigSet?.configAttributes

        // If no attributes, we just return the default
        if (attributes == null) return defaultConfig

        // An empty attribute list still goes through parseAttributes, which then fills every field
        // from the default.
        return parseAttributes(attributes, defaultConfig)
    }

    /**
     * The set is written under this resolver's name, so decode can find it again; a different name
     * would make decode fall back to the default.
     */
    override suspend fun encode(config: T): ConfigSetDto {
        return ConfigSetDto(
            name = name,
            configAttributes = serializeAttributes(config)
        )
    }

    /**
     * Each overload wraps the value in a JsonPrimitive so subclasses can build attributes without
     * touching kotlinx.serialization directly.
     */
    protected fun attribute(name: String, value: Double): ConfigAttributeDto =
        ConfigAttributeDto(name, JsonPrimitive(value))

    protected fun attribute(name: String, value: Float): ConfigAttributeDto =
        ConfigAttributeDto(name, JsonPrimitive(value))

    protected fun attribute(name: String, value: Int): ConfigAttributeDto =
        ConfigAttributeDto(name, JsonPrimitive(value))

    protected fun attribute(name: String, value: Long): ConfigAttributeDto =
        ConfigAttributeDto(name, JsonPrimitive(value))

    protected fun attribute(name: String, value: String): ConfigAttributeDto =
        ConfigAttributeDto(name, JsonPrimitive(value))

    protected fun attribute(name: String, value: Boolean): ConfigAttributeDto =
        ConfigAttributeDto(name, JsonPrimitive(value))

    /**
     * Subclasses override this to map attributes to the config model.
     */
    protected abstract fun parseAttributes(attributes: List<ConfigAttributeDto>, default: T): T

    /**
     * Subclasses override this to map the config model to attributes.
     */
    protected abstract fun serializeAttributes(config: T): List<ConfigAttributeDto>
}
