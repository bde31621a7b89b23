/*
 * Converts a RemoteConfig data class to and from lists of named JSON attributes, using Kotlin
 * reflection over the class's primary constructor. Each constructor parameter becomes a ParamMeta,
 * keyed by its @JsonProperty value or else by its parameter name. decode finds the config set
 * whose name matches the class's @JsonRootName and rebuilds the object through parseAttributes;
 * attributes that are absent or cannot be parsed take their values from brand-specific defaults.
 * encode and serializeAttributes go the other way, and cover supported fields only. applyOverrides
 * serializes the config, merges debug override strings on top and parses the result again;
 * describe builds debug descriptors for the supported fields.
 */
package com.meltarix.portal.android.remoteconfig.internal.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonRootName
import com.meltarix.portal.android.mail.account.data.AccountBrand
import com.meltarix.portal.android.remoteconfig.debug.ConfigFieldDescriptor
import com.meltarix.portal.android.remoteconfig.debug.ConfigFieldKey
import com.meltarix.portal.android.remoteconfig.debug.ConfigFieldType
import com.meltarix.portal.android.remoteconfig.debug.FieldSchema
import com.meltarix.portal.android.remoteconfig.debug.isHiddenFromReflection
import com.meltarix.portal.android.remoteconfig.debug.isSupported
import com.meltarix.portal.android.remoteconfig.debug.unsupportedReason
import com.meltarix.portal.android.remoteconfig.internal.data.extensions.ReflectiveJsonCodec
import com.meltarix.portal.android.remoteconfig.internal.data.local.StoredConfigDto
import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigAttributeDto
import com.meltarix.portal.android.remoteconfig.internal.data.network.models.ConfigSetDto
import com.meltarix.portal.android.remoteconfig.models.ConfigDefaultsFactory
import com.meltarix.portal.android.remoteconfig.models.RemoteConfig
import com.meltarix.portal.authentication.login.AppBrand

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

import timber.log.Timber

import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KParameter
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.full.primaryConstructor

/**
 * Convert config set json into a proper POJO and vice-versa, independent of config set type.
 *
 * <param name="configClass">the data class of the config set to process</param>
 * <param name="factory">a factory that builds the default value for the app brand and account brand</param>
 * <typeparam name="T">config-set type to process</typeparam>
 */
internal class ConfigSetParser<T : RemoteConfig>(
    val configClass: KClass<T>,
    val appBrand: AppBrand,
    private val factory: ConfigDefaultsFactory<T>,
) {

    val configSetName: String = checkNotNull(
        value = configClass.annotations.firstNotNullOfOrNull { (it as? JsonRootName)?.value }?.takeIf { it.isNotEmpty() },
    ) {
        "Cannot infer config name for ${configClass.simpleName}. Class is missing annotation @JsonRootName!"
    }

    // Tries and get defaults class instance by appBrand and accountBrand.
fun defaultFor(accountBrand: AccountBrand?): T {
        // Both brands are converted with toConfigModel before the factory is called; a null
        // account brand reaches the factory as null.
        return factory.resolveDefault(appBrand.toConfigModel(), accountBrand?.toConfigModel())
    }

    // Decodes the remote config JSON into a RemoteConfig POJO
suspend fun decode(configDto: StoredConfigDto, accountBrand: AccountBrand?): T {
        // Defaults are resolved first because they serve both as the whole result when no set
        // matches and as the per-field fallback inside parseAttributes.
        val configDefaults = defaultFor(accountBrand)
        // If several sets share the name, only the first one is used.
        val configSetDto = configDto.configSets.firstOrNull { it.name == configSetName }
        return configSetDto?.configAttributes?.let { parseAttributes(it, configDefaults) } ?: configDefaults
    }

    // Applies debug overrides
    fun applyOverrides(config: T, overrides: Map<String, String>, accountBrand: AccountBrand?): T {
        // Any exception from the reflective merge is logged and the input config is returned as it
        // was, so a bad override cannot fail the caller.
        return try {
            applyOverridesUnsafe(config, overrides, accountBrand)
        } catch (e: Exception) {
            Timber.e(e, "applyOverrides: failed for ${configClass.simpleName}, returning the config unchanged")
            config
        }
    }

    private fun applyOverridesUnsafe(config: T, overrides: Map<String, String>, accountBrand: AccountBrand?): T {
        // Keys that ConfigFieldKey.parse rejects, or that belong to another config set, are
        // dropped; if two keys yield the same attribute key, associate keeps the later value.
        val relevant = overrides
            .mapNotNull { (key, value) -> ConfigFieldKey.parse(key)?.let { it to value } }
            .filter { (key, _) -> key.configSetName == configSetName }
            .associate { (key, value) -> key.attributeKey to value }
        if (relevant.isEmpty()) return config

        val byKey = supportedMetas.associateBy { it.attributeKey }
        val overrideJsonByKey = relevant.mapNotNull { (attributeKey, value) ->
            val meta = byKey[attributeKey] ?: return@mapNotNull null
            val validJson = overrideToJson(value, meta)
                ?.takeIf {
                    // The JSON is kept only when decoding it to the parameter type returns
                    // non-null; otherwise run logs the failure and yields false, so takeIf
                    // discards the override.
                    ReflectiveJsonCodec.decode(it, meta.param.type) != null || run {
                        Timber.e("applyOverrides: override '$value' of '$attributeKey' is not a valid ${meta.param.type}")
                        false
                    }
                }
            validJson?.let { attributeKey to it }
        }
            .toMap()

        // Map plus lets the override entries replace serialized entries that have the same key.
        val combined = (serializeAttributes(config).associate { it.name to it.value } + overrideJsonByKey)

        // Parsing against fresh defaults, not against config, means a field that
        // serializeAttributes left out falls back to the accountBrand default.
        return parseAttributes(combined.map { (name, value) -> ConfigAttributeDto(name, value) }, defaultFor(accountBrand))
    }

    // Encodes the remote config POJO into a JSON
suspend fun encode(config: T): ConfigSetDto {

        // The set name comes from @JsonRootName, so decode can later find this set by the same
        // name.
        return ConfigSetDto(
            name = configSetName,
            configAttributes = serializeAttributes(config))
    }

    // Describes every supported field of the config, using the defaults for accountBrand.
    fun describe(accountBrand: AccountBrand?): List<ConfigFieldDescriptor> {
        val configDefaults = defaultFor(accountBrand)
        // A field whose description throws is logged and left out, so the other fields are still
        // listed.
        return supportedMetas.mapNotNull { meta ->
            try {
                describeField(meta, configDefaults)
            } catch (e: Exception) {
                Timber.e(e, "describe: cannot describe '${meta.attributeKey}' of ${configClass.simpleName}")
                null
            }
        }
    }

    /**
     * Ties one constructor parameter to its JSON attribute key, its derived schema and a getter
     * that reads the matching property.
     */
    data class ParamMeta<T>(
        val param: KParameter,
        val attributeKey: String,
        val schema: FieldSchema,
        val propGetter: (T) -> Any?,
    )

    // One entry for each of the constructor parameter
    private val paramMetas: List<ParamMeta<T>> by lazy {
        /**
         * An unsupported reason is only logged; the list is empty only when the class is hidden
         * from reflection or has no primary constructor.
         */
        val reason = configClass.unsupportedReason()
        if (reason != null) {
            Timber.e("Unsupported RemoteConfig model: $reason")
        }
        if (configClass.isHiddenFromReflection()) return@lazy emptyList()
        val ctor = configClass.primaryConstructor
            ?: return@lazy emptyList<ParamMeta<T>>()

        val propsByName = configClass.memberProperties.associateBy { it.name }

        ctor.parameters.mapNotNull { param ->
            val jsonPropertyName = param.annotations
                .firstNotNullOfOrNull { it as? JsonProperty }
                ?.value
                ?.takeIf { it.isNotEmpty() }

            // @JsonProperty takes precedence, e.g. parameter timeoutMs annotated
            // @JsonProperty("timeout") gets key "timeout"; a parameter with neither a name nor a
            // non-empty @JsonProperty value is skipped.
            val attributeKey = jsonPropertyName ?: param.name ?: return@mapNotNull null

            // The property is looked up by parameter name, not by JSON key; when no property
            // matches, the getter returns null.
            val kProp: KProperty1<T, Any?>? = propsByName[param.name]
            val propGetter: (T) -> Any? = { kProp?.get(it) }

            @Suppress("UNCHECKED_CAST")
            ParamMeta(
                param = param,
                attributeKey = attributeKey,
                schema = FieldSchema.from(param.type),
                propGetter = propGetter as (T) -> Any?,
            )
        }
    }

    /** Primary constructor of [configClass]. */
    private val constructor: KFunction<T> by lazy {
        // A missing primary constructor throws only on first access, and parseAttributes reaches
        // it inside its try block, where the exception is caught.
        configClass.primaryConstructor
            ?: throw IllegalStateException("${configClass.simpleName} must have a primary constructor")
    }

    /** [ParamMeta] for fields that can be represented as a schema, parsed and encoded on [configClass]. */
    private val supportedMetas: List<ParamMeta<T>> by lazy {
        // Only these metas are used for encoding, overrides and describe; parseAttributes also
        // uses the unsupported ones, copying their current values.
        paramMetas.filter { it.schema.isSupported() }
    }

    /**
     * Debug view of one config field: its key, label, type, schema
     * and how to render its default, current and JSON values. */
private fun describeField(meta: ParamMeta<T>, configDefaults: T): ConfigFieldDescriptor {
        val type = meta.schema.toConfigFieldType()

        fun describe(value: Any?): String = value.toDebugString(type)
        return ConfigFieldDescriptor(
            key = ConfigFieldKey(configSetName, meta.attributeKey).toString(),
            displayName = meta.attributeKey,
            type = type,
            defaultValue = describe(meta.propGetter(configDefaults)),
            repositoryValueExtractor = { config -> @Suppress("UNCHECKED_CAST") describe(meta.propGetter(config as T)) },
            schema = meta.schema,
            backendValueParser = { element ->
                ReflectiveJsonCodec.decode(
                    element = element,
                    type = meta.param.type,
                )?.let(::describe)
            },
        )
    }

    // Builds a config from the attributes, falling back to the values of config
    fun parseAttributes(attributes: List<ConfigAttributeDto>, config: T): T {
        // With duplicate attribute names, associateBy keeps the last one.
        val dtosByName = attributes.associateBy { it.name }

        // Every parameter receives an argument, unsupported ones included, so callBy never falls
        // back to constructor default values.
        val args = paramMetas.associate { param ->
            param.param to when {
                param.attributeKey in dtosByName && param.schema.isSupported() -> {
                    ReflectiveJsonCodec.decode(
                        element = dtosByName.getValue(param.attributeKey).value,
                        type = param.param.type,
                    ) ?: run {
                        // When the decode returns null, the field keeps its value from config
                        // instead of failing the whole object.
                        Timber.e("autoParse: cannot parse '${param.attributeKey}' as ${param.param.type}")
                        param.propGetter(config)
                    }
                }

                else -> param.propGetter(config)
            }
        }

        // A failed construction, for example a null passed to a non-null parameter, is logged, and
        // config is returned unchanged.
        return try {
            constructor.callBy(args)
        } catch (e: Exception) {
            Timber.e(e, "autoParse: failed to construct ${configClass.simpleName}")
            config
        }
    }

    // Returns list of config attribute dto
    fun serializeAttributes(config: T): List<ConfigAttributeDto> {
        // Fields whose encode returns null are omitted from the list.
        return supportedMetas.mapNotNull { meta ->
            ReflectiveJsonCodec.encode(meta.propGetter(config))
                ?.let { ConfigAttributeDto(meta.attributeKey, it) }
        }
    }

    // Parse an override string into a JsonElement for [meta]
private fun overrideToJson(raw: String, meta: ParamMeta<T>): JsonElement? {
        val type = meta.schema.toConfigFieldType()
        // JSON-typed fields must contain JSON text; any other value is wrapped as a string
        // primitive, e.g. "42" becomes JsonPrimitive("42"), and conversion is left to
        // ReflectiveJsonCodec.decode.
        return if (type.isJson()) {
            try {
                Json.parseToJsonElement(raw)
            } catch (e: SerializationException) {
                Timber.e(e, "applyOverrides: invalid JSON override for '${meta.attributeKey}'")
                null
            }
        } else {
            JsonPrimitive(raw)
        }
    }

    private fun FieldSchema.toConfigFieldType(): ConfigFieldType = when (this) {
        is FieldSchema.Primitive -> this.type
        is FieldSchema.ListOf -> ConfigFieldType.LIST
        is FieldSchema.Obj -> ConfigFieldType.OBJECT
        // Unsupported schemas are shown as STRING.
        FieldSchema.Unsupported -> ConfigFieldType.STRING
    }

    /**
     * A null value renders as an empty string; JSON-typed values are shown as their encoded JSON,
     * or as an empty string if encoding returns null; other values use toString.
     */
    private fun Any?.toDebugString(type: ConfigFieldType): String = when {
        this == null -> ""
        type.isJson() -> (ReflectiveJsonCodec.encode(this)?.toString() ?: "")
        else -> this.toString()
    }
}
