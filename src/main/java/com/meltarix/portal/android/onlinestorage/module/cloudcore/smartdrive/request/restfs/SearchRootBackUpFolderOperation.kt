/*
 * Searches for the container directly under the root alias whose ui:client backupfolder property
 * is "true". builder() returns a stateless SearchBodyBuilder that assembles the JSON search body
 * by hand, getSubstitutedPath() appends a fixed query string sorting on ui:fs.creationMillis, and
 * the response is read as a list of ResponseSearch.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ContainerNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseSearch
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder

internal class SearchRootBackUpFolderOperation : AbstractSearchOperation<List<ResponseSearch>> {
    constructor(accountId: AccountId) : super(accountId)

    /**
     * Delegates to the base class; this class keeps no extra state to restore.
     */
    @Suppress("UNUSED")
    private constructor(source: Parcel) : super(source)

    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructCollectionLikeType(
            MutableList::class.java,
            ResponseSearch::class.java
        )
    }

    override fun builder(): AbstractBodyBuilder {
        return SearchBodyBuilder()
    }

    override fun getSubstitutedPath(): String {
        return super.getSubstitutedPath() + SEARCH_OPERATION_QUERY_PARAMS
    }

    class SearchBodyBuilder : AbstractBodyBuilder() {
        /**
         * Builds
         * {"and":[{"exact_match":{"ui:client":{"backupfolder":"true"},"ui:fs":{"resourceType":"container"}}},{"ancestor":{"ref":{"ui:fs":{"resourceURI":"resourceAlias/ROOT"}},"onlyParent":"true"}}]},
         * so both conditions must hold.
         */
        override fun build(): ContainerNode<*> {
            val jsonNodeFactory = JsonNodeFactory.instance
            val objectNode = ObjectNode(jsonNodeFactory)
            val arrayNode = ArrayNode(jsonNodeFactory)
            arrayNode.add(createExactMatchNode())
            arrayNode.add(createAncestorNode())
            objectNode.set<ObjectNode>("and", arrayNode)
            return objectNode
        }

        private fun createExactMatchNode(): ObjectNode {
            val jsonNodeFactory = JsonNodeFactory.instance
            val exactMatchObjectNode = ObjectNode(jsonNodeFactory)
            val uiClientObjectNode = ObjectNode(jsonNodeFactory)
            val backupfolderObjectNode = ObjectNode(jsonNodeFactory)
            // The value is the string "true", not a JSON boolean, the same as the "true" written
            // by SetAutobackupFolderPropertiesOperation.
            backupfolderObjectNode.put("backupfolder", "true")
            uiClientObjectNode.set<ObjectNode>(
                "ui:client",
                backupfolderObjectNode
            )
            val resourceTypeObjectNode = ObjectNode(jsonNodeFactory)
            resourceTypeObjectNode.put("resourceType", "container")
            // ui:fs is added to the same object as ui:client, so the backupfolder and resourceType
            // conditions sit together under one exact_match.
            uiClientObjectNode.set<ObjectNode>("ui:fs", resourceTypeObjectNode)
            exactMatchObjectNode.set<ObjectNode>("exact_match", uiClientObjectNode)
            return exactMatchObjectNode
        }

        private fun createAncestorNode(): ObjectNode {
            val jsonNodeFactory = JsonNodeFactory.instance
            val ancestorNode = ObjectNode(jsonNodeFactory)
            val ancestorObjectNode = ObjectNode(jsonNodeFactory)
            val refObjectNode = ObjectNode(jsonNodeFactory)
            val uiFsObjectNode = ObjectNode(jsonNodeFactory)
            uiFsObjectNode.put("resourceURI", "resourceAlias/ROOT")
            refObjectNode.set<ObjectNode>("ui:fs", uiFsObjectNode)
            ancestorObjectNode.set<ObjectNode>("ref", refObjectNode)
            // onlyParent is a sibling of ref inside the ancestor object and is also sent as the
            // string "true".
            ancestorObjectNode.put("onlyParent", "true")
            ancestorNode.set<ObjectNode>("ancestor", ancestorObjectNode)
            return ancestorNode
        }

        override fun getExpectedResultPartsCount(): Int =
            0

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Nothing is written because the builder has no fields; CREATOR simply constructs a new
         * instance.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // nothing
        }

        companion object {
            @Suppress("UNUSED")
            @JvmField
            val CREATOR: Parcelable.Creator<SearchBodyBuilder> =
                createParcel { SearchBodyBuilder() }
        }
    }

    companion object {
        private const val SEARCH_OPERATION_QUERY_PARAMS =
            "?length=1&sort=ui:fs.creationMillis-a&option=props"

        @Suppress("unused")
        @JvmField
        val CREATOR = createParcel { SearchRootBackUpFolderOperation(it) }
    }
}
