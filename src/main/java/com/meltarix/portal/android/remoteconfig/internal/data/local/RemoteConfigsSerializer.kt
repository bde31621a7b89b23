/*
 * Converts StoredConfigDto to and from UTF-8 JSON bytes for a DataStore, using the given Json
 * instance in both directions.
 */
package com.meltarix.portal.android.remoteconfig.internal.data.local

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

internal class RemoteConfigsSerializer(
    private val json: Json
) : Serializer<StoredConfigDto> {

    override val defaultValue: StoredConfigDto
        get() = StoredConfigDto()

    override suspend fun readFrom(input: InputStream): StoredConfigDto =
        try {
            val bytes = input.readBytes().decodeToString()
            json.decodeFromString(StoredConfigDto.serializer(), bytes)
        } catch (_: SerializationException) {
            defaultValue
        }

    override suspend fun writeTo(
        t: StoredConfigDto,
        output: OutputStream
    ) {
        output.write(json.encodeToString(StoredConfigDto.serializer(), t).encodeToByteArray())
    }
}
