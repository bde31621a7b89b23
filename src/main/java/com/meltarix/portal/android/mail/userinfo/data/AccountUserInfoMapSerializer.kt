/*
 * Converts AccountUserInfoMap to and from UTF-8 JSON for an androidx DataStore, which calls
 * readFrom when loading and writeTo when saving.
 */
package com.meltarix.portal.android.mail.userinfo.data

import androidx.datastore.core.Serializer
import java.io.InputStream
import java.io.OutputStream
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

class AccountUserInfoMapSerializer : Serializer<AccountUserInfoMap> {
    override val defaultValue: AccountUserInfoMap
        get() = AccountUserInfoMap()

    override suspend fun readFrom(input: InputStream): AccountUserInfoMap {
        return try {
            Json.decodeFromString(
                deserializer = AccountUserInfoMap.serializer(),
                string = input.readBytes().decodeToString()
            )
        } catch (exception: SerializationException) {
            // Malformed or mismatched JSON yields the empty default instead of failing; IO
            // exceptions are not caught here and still propagate.
            defaultValue
        }
    }

    /**
     * Encodes the whole map in one write and leaves closing the stream to the caller.
     */
    override suspend fun writeTo(t: AccountUserInfoMap, output: OutputStream) {
        output.write(
            Json.encodeToString(
                serializer = AccountUserInfoMap.serializer(),
                value = t
            ).encodeToByteArray()
        )
    }
}
