/*
 * Packs an account id, resource id and optional MIME type into one colon-joined document id, and
 * reads each part back by its position.
 */
package com.meltarix.portal.android.onlinestorage.documentsprovider

object CloudDocumentProviderIdCodec {

    private const val SEPARATOR = ":"

    fun createDocumentId(accountId: String, resourceId: String, mimeType: String?) =
            "$accountId$SEPARATOR$resourceId$SEPARATOR$mimeType"

    fun extractAccountId(documentId: String) = documentId.split(SEPARATOR)[0]

    /**
     * A null MIME type is written by the string template as the text "null", so that text is read
     * back as null.
     */
    fun extractMimeType(documentId: String) = documentId.split(SEPARATOR)[2].takeUnless { it == "null" }

    fun extractResourceId(documentId: String) = documentId.split(SEPARATOR)[1]
}
