/*
 * Builds a POST search request that finds resources by name, optionally limited to one folder, and
 * returns the matches as a list of ResponseInfo. The inner FileSearchBodyBuilder reads the outer
 * operation's keyword, folder and subfolder flag when it builds the query tree. getSubstitutedPath
 * adds a fixed query string to the base path. Results are passed back as they come, with nothing
 * written to the local database and no URIs rewritten.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.node.ContainerNode
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.SmartDriveCommunicator
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponseInfo
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.SearchQueryBuilder

open class FileSearchOperation : AbstractRestFSOperation<List<ResponseInfo>> {
    private lateinit var searchKeyword: String
    private lateinit var searchResourceId: String
    private var searchIncludeSubFolders = false

    /**
     * With the defaults, a call such as FileSearchOperation(id, "cat") searches from the root
     * alias and leaves includeSubFolders false; the empty string goes to the base class as the
     * resource id.
     */
    @JvmOverloads
    constructor(accountId: AccountId, searchKeyword: String,
                resourceId: String = SmartDriveCommunicator.aliases.root,
                includeSubFolders: Boolean = false): super(SEARCH_REQUEST_PATH,
            Method.POST, null, accountId, "") {
        this.searchKeyword = searchKeyword
        searchResourceId = resourceId
        searchIncludeSubFolders = includeSubFolders
    }

    /**
     * A parcel-built instance never runs the main constructor, so searchKeyword,
     * searchResourceId and searchIncludeSubFolders are read back after the base state.
     */
    constructor(parcel: Parcel) : super(parcel) {
        // These reads must come in the same order as the writes in writeToParcel; a null keyword
        // becomes "" and a null folder becomes the root alias.
        searchKeyword = parcel.readString() ?: ""
        searchResourceId = parcel.readString() ?: SmartDriveCommunicator.aliases.root
        searchIncludeSubFolders = parcel.readInt() != 0
    }

    /**
     * The base state is written first because the parcel constructor reads it first through
     * super(parcel); the Boolean is stored as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(searchKeyword)
        dest.writeString(searchResourceId)
        dest.writeInt(if (searchIncludeSubFolders) 1 else 0)
    }


    /**
     * Jackson is told to parse the response as a list of ResponseInfo, which matches the
     * List<ResponseInfo> type parameter.
     */
    override fun getResponseType(typeFactory: TypeFactory): JavaType {
        return typeFactory.constructCollectionLikeType(MutableList::class.java, ResponseInfo::class.java)
    }

    override fun builder(): AbstractBodyBuilder = FileSearchBodyBuilder()

    /**
     * Each search asks for one page, offset 0 and length 100, with shares, thumbnails, metadata,
     * parents and props, sorted by resourceType, then ui:media.visual, then name.
     */
    override fun getSubstitutedPath(): String {
        return super.getSubstitutedPath() + SEARCH_OPERATION_QUERY_PARAMS
    }

    /**
     * Nothing is written here, so search hits stay out of the local tables.
     */
    @Throws(LocalDataSyncFailedException::class)
    override fun syncLocalDB(context: Context, responsePojo: List<ResponseInfo>?, headers: Map<String, String>) {
        //Search results are not synced into the local db
    }

    override fun convertURLsToInternalIds(responseWithRelativePaths: List<ResponseInfo>?) {
        //Search results keep the URIs as returned by the backend
    }

    /**
     * Being an inner class, the builder reads the current field values of its outer operation each
     * time build runs.
     */
    inner class FileSearchBodyBuilder: AbstractBodyBuilder() {
        override fun getExpectedResultPartsCount() = 0

        override fun build(): ContainerNode<*> {

            //Searching from the root excludes everything inside the trash
            return if(searchResourceId == SmartDriveCommunicator.aliases.root){
                // For keyword "cat" from the root, the tree is (like name "cat" OR exact name
                // "cat") AND NOT ancestor(trash, false).
                SearchQueryBuilder
                    .and(
                            SearchQueryBuilder.or(
                                SearchQueryBuilder.like(
                                    "ui:fs",
                                    "name",
                                    searchKeyword),
                                SearchQueryBuilder.exact(
                                    "ui:fs",
                                    "name",
                                    searchKeyword)),
                            SearchQueryBuilder.not(
                                SearchQueryBuilder.ancestor(
                                    SmartDriveCommunicator.aliases.trash,
                                    false))).node
            } else{
                // Inside a given folder, the ancestor test gets the inverse of
                // searchIncludeSubFolders, so the default false passes true.
                SearchQueryBuilder.and(
                            SearchQueryBuilder.or(
                                    SearchQueryBuilder.like(
                                            "ui:fs",
                                            "name",
                                            searchKeyword),
                                    SearchQueryBuilder.exact(
                                            "ui:fs",
                                            "name",
                                            searchKeyword)),
                        SearchQueryBuilder.ancestor(
                                searchResourceId,
                                !searchIncludeSubFolders)).node
            }
        }

        /**
         * No state is written because everything build needs comes from the outer operation.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            //NOP
        }

        override fun toString(): String = "FileSearchBodyBuilder(CREATOR=$CREATOR)"

        /**
         * Any two FileSearchBodyBuilder instances count as equal, whatever outer operation they
         * belong to, and hashCode agrees by hashing only the class.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (FileSearchBodyBuilder::class.java != other?.javaClass) return false
            return true
        }

        override fun hashCode(): Int = FileSearchBodyBuilder::class.java.hashCode()

        @JvmField
        val CREATOR = object: Parcelable.Creator<FileSearchBodyBuilder> {
            // The new builder is created in the context of the operation that owns this CREATOR,
            // not the one that wrote the parcel.
            override fun createFromParcel(source: Parcel) = FileSearchBodyBuilder()

            override fun newArray(size: Int) = arrayOfNulls<FileSearchBodyBuilder>(size)
        }
    }

    companion object {
        private const val SEARCH_REQUEST_PATH = "search"
        private const val SEARCH_OPERATION_QUERY_PARAMS = "?option=shares&option=thumbnails&option=metadata&option=parents&option=props&sort=resourceType-a,ui:media.visual-a,name-a&length=100&offset=0"

        @JvmField
        val CREATOR = object : Parcelable.Creator<FileSearchOperation> {
            override fun createFromParcel(source: Parcel) = FileSearchOperation(source)

            override fun newArray(size: Int) = arrayOfNulls<FileSearchOperation>(size)
        }
    }

}
