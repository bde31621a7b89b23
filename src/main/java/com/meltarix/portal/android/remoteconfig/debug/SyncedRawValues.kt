package com.meltarix.portal.android.remoteconfig.debug

import com.meltarix.portal.android.remoteconfig.internal.data.local.StoredConfigDto

/**
 * Returns the synced values for all fields in this config set.
 *
 * Looks up the config set by [RemoteConfigDescriptor.configSetName] and returns a map of
 * [ConfigFieldDescriptor.key] → stored value as returned by the field's backend value parser.
 * Fields whose key, attribute or parsed value is missing are left out.
 */
internal fun RemoteConfigDescriptor.syncedRawValues(storedConfigDto: StoredConfigDto): Map<String, String> {
    // Only the first config set with a matching name is used; if none matches or it has no
    // attributes, no field can resolve, so the result is empty.
    val attrs = storedConfigDto.configSets
        .firstOrNull { it.name == configSetName }
        ?.configAttributes
        ?.associateBy { it.name }
        ?: return emptyMap()

    // Field keys are parsed into attribute keys; fields whose key does not parse are skipped
    // rather than failing the whole map.
    return fields.mapNotNull { field ->
        val attributeKey = ConfigFieldKey.parse(field.key)?.attributeKey ?: return@mapNotNull null
        val dto = attrs[attributeKey] ?: return@mapNotNull null
        val parsed = field.backendValueParser(dto.value) ?: return@mapNotNull null
        field.key to parsed
    }.toMap()
}
