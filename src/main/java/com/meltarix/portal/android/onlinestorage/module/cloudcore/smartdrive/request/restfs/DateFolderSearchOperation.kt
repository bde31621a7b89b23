/*
 * Builds a search request for folders directly under a given parent resource whose names start
 * with a given date string. The request body has three clauses grouped under an "and" key: the
 * resource type must be exactly "container", the name must have folderDate as a prefix, and the
 * parent must be parentResourceUri. builder() hands both stored values to SearchBodyBuilder, which
 * turns them into that JSON tree. The path gets fixed query parameters appended, and the reply is
 * read as a List of ResponseSearch. For Parcel round trips, the superclass state is written first
 * and the two strings after it.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ContainerNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseSearch
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder

class DateFolderSearchOperation : AbstractSearchOperation<List<ResponseSearch>> {

    /**
     * Put in the ancestor clause as resourceURI, with onlyParent set, so results are limited to
     * resources whose direct parent is this one.
     */
    @Suppress("unused")
    private val parentResourceUri: String

    /**
     * Matched as a name prefix rather than an exact name, so a value "ab" also matches a folder
     * named "abc".
     */
    @Suppress("unused")
    private val folderDate: String

    constructor(accountId: AccountId, parentResourceUri: String, folderDate: String) : super(accountId) {
        this.parentResourceUri = parentResourceUri
        this.folderDate = folderDate
    }

    /**
     * Restoring from a Parcel reads what the superclass wrote, then both fields in the order
     * writeToParcel writes them.
     */
    private constructor(input: Parcel) : super(input) {
        // A null string read from the Parcel is replaced by an empty one, so the non-null fields
        // always get a value.
        parentResourceUri = input.readString() ?: ""
        folderDate = input.readString() ?: ""
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The superclass writes first because the Parcel constructor calls super(input) before
        // reading the two strings.
        super.writeToParcel(dest, flags)
        dest.writeString(parentResourceUri)
        dest.writeString(folderDate)
    }

    override fun getResponseType(typeFactory: TypeFactory): JavaType {
        // Makes Jackson parse the reply body as a List of ResponseSearch instead of a single
        // object.
        return typeFactory.constructCollectionLikeType(List::class.java, ResponseSearch::class.java)
    }

    override fun getSubstitutedPath(): String {
        // Query parameters go after the superclass has substituted the path: "<substituted
        // path>?length=10000&sort=ui:fs.creationMillis-a&option=props".
        return super.getSubstitutedPath() + SEARCH_OPERATION_QUERY_PARAMS
    }

    override fun builder(): AbstractBodyBuilder {
        // Each call creates a new builder that carries the current search values into the request
        // body.
        return SearchBodyBuilder(parentResourceUri, folderDate)
    }

    class SearchBodyBuilder
    constructor(private val parentResourceUri: String, private val folderDate: String) : AbstractBodyBuilder() {

        // The result has the shape {"and": [typeClause, nameClause, ancestorClause]}. The order of
        // the add calls only sets the order inside the array.
        override fun build(): ContainerNode<*> {
            val nodeFactory = JsonNodeFactory.instance

            val matchNodes = ArrayNode(nodeFactory)
            matchNodes.add(createResourceTypeMatchNode())
            matchNodes.add(createNameMatchNode())
            matchNodes.add(createAncestorNode())

            val matchMustAllNode = ObjectNode(nodeFactory)
            matchMustAllNode.set<JsonNode>("and", matchNodes)

            return matchMustAllNode
        }

        // Produces {"exact_match": {"ui:fs": {"resourceType": "container"}}}, which selects
        // container resources only.
        private fun createResourceTypeMatchNode(): ObjectNode {
            val nodeFactory = JsonNodeFactory.instance

            val root = ObjectNode(nodeFactory)
            val exactMatch = ObjectNode(nodeFactory)
            val siblings = ObjectNode(nodeFactory)
            siblings.put("resourceType", "container")
            exactMatch.set<JsonNode>("ui:fs", siblings)
            root.set<JsonNode>("exact_match", exactMatch)
            return root
        }

        // Produces {"prefix_match": {"ui:fs": {"name": folderDate}}}.
        private fun createNameMatchNode(): ObjectNode {
            val nodeFactory = JsonNodeFactory.instance

            val root = ObjectNode(nodeFactory)
            val prefixMatch = ObjectNode(nodeFactory)
            val siblings = ObjectNode(nodeFactory)
            siblings.put("name", folderDate)
            prefixMatch.set<JsonNode>("ui:fs", siblings)
            root.set<JsonNode>("prefix_match", prefixMatch)
            return root
        }

        //{"ancestor" : {"ref" : {"ui:fs" : {"resourceURI" : "fs:/0/container/?"}},"onlyParent" : "true"}}
        private fun createAncestorNode(): ObjectNode {
            val nodeFactory = JsonNodeFactory.instance

            // Three levels of nesting are built from the inside out: the resource is wrapped in
            // "ui:fs", that in "ref", and that in "ancestor".
            val root = ObjectNode(nodeFactory)
            val ancestor = ObjectNode(nodeFactory)
            val ref = ObjectNode(nodeFactory)
            val ancestorResource = ObjectNode(nodeFactory)
            ancestorResource.put("resourceURI", parentResourceUri)
            ref.set<JsonNode>("ui:fs", ancestorResource)
            ancestor.set<JsonNode>("ref", ref)
            // onlyParent is stored as the JSON string "true", not as a boolean.
            ancestor.put("onlyParent", "true")

            root.set<JsonNode>("ancestor", ancestor)
            return root
        }

        override fun getExpectedResultPartsCount(): Int = 0

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // nothing to write
        }

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<SearchBodyBuilder> =
                object : Parcelable.Creator<SearchBodyBuilder> {
                    override fun createFromParcel(source: Parcel): SearchBodyBuilder {
                        return SearchBodyBuilder("", "")
                    }

                    override fun newArray(size: Int): Array<SearchBodyBuilder?> {
                        return arrayOfNulls(size)
                    }
                }
        }
    }

    companion object {
        /**
         * Asks for up to 10000 results in one response, sorted on ui:fs.creationMillis, with
         * option=props.
         */
        private const val SEARCH_OPERATION_QUERY_PARAMS = "?length=10000&sort=ui:fs.creationMillis-a&option=props"

        /**
         * Used for instances of this class to be created from Parcel objects.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<DateFolderSearchOperation> = object : Parcelable.Creator<DateFolderSearchOperation> {
            // Uses the private Parcel constructor, which reads superclass state and then the two
            // strings.
            override fun createFromParcel(`in`: Parcel): DateFolderSearchOperation {
                return DateFolderSearchOperation(`in`)
            }

            override fun newArray(size: Int): Array<DateFolderSearchOperation?> {
                return arrayOfNulls(size)
            }
        }
    }
}
