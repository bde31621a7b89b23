/*
 * Builds one resolved value per descriptor field by giving the field's default, synced and
 * override raw values to the shared resolution policy.
 */
package com.meltarix.portal.android.remoteconfig.debug

internal class ResolvedValuesResolver(
    private val descriptor: RemoteConfigDescriptor,
    private val impl: DebugOverrideApiImpl,
) : suspend (Map<String, String>, Map<String, String>) -> Map<String, ResolvedConfigValue> {
    override suspend fun invoke(
        syncedValues: Map<String, String>,
        overrideValues: Map<String, String>,
    ): Map<String, ResolvedConfigValue> = descriptor.fields.associate { field ->
        field.key to impl.resolutionPolicy.resolve(
            defaultValue = field.defaultValue,
            syncedValue = syncedValues[field.key],
            overrideValue = overrideValues[field.key],
            isDebugBuild = impl.isDebug,
        )
    }
}
