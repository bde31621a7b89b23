package com.meltarix.portal.android.remoteconfig.debug

import com.meltarix.portal.android.remoteconfig.models.RemoteConfig
import kotlinx.serialization.json.JsonElement

/**
 * Complete metadata for a single debug-override field.
 *
 * @param key                 Config key in "{configSetName}.{attrKey}" format
 * @param displayName         Human-readable label shown in the debug UI
 * @param type                Kind of value the field holds; OBJECT/LIST values are raw JSON strings.
 * @param defaultValue        Fallback display value when nothing is overridden and no remote value exists.
 *                            For JSON-typed fields this is the raw JSON string.
 * @param repositoryValueExtractor Function to read the current value from RemoteConfig for display.
 *                            For JSON-typed fields this extractor must return the raw JSON string.
 */
data class ConfigFieldDescriptor(
    val key: String,
    val displayName: String,
    val type: ConfigFieldType,
    val defaultValue: String,
    val repositoryValueExtractor: (RemoteConfig) -> String,
    /**
     * UI schema of the field; [FieldSchema.Unsupported] when none is given.
     */
    val schema: FieldSchema = FieldSchema.Unsupported,
    // By default no value is parsed from the backend element.
    val backendValueParser: (JsonElement) -> String? = { null }
)
