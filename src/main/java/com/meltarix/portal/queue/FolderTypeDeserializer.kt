package com.meltarix.portal.queue

import com.fasterxml.jackson.core.JsonParser
import com.fasterxml.jackson.databind.DeserializationContext
import com.fasterxml.jackson.databind.JsonDeserializer
import com.fasterxml.jackson.databind.JsonNode
import com.meltarix.portal.android.mail.types.FolderType

/**
 * Reads back an IMAP folder type of stored queue data. FolderType.ImapFolder is written as its properties
 * ({"value":0,"name":"inbox"}); its objects can't be constructed, so the type is looked up by its value.
 */
class FolderTypeDeserializer : JsonDeserializer<FolderType.ImapFolder>() {

    override fun deserialize(parser: JsonParser, context: DeserializationContext): FolderType.ImapFolder {
        val node: JsonNode = parser.codec.readTree(parser)
        val value = if (node.isNumber) node.asInt() else node.path("value").asInt(FolderType.ImapFolder.UNKNOWN_VALUE)
        return FolderType.ImapFolder.fromValue(value) ?: FolderType.ImapFolder.Unknown
    }
}
