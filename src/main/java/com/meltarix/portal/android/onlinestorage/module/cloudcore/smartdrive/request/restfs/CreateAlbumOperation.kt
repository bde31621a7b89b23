/*
 * Posts a request to the "resourceAlias/VIRTUAL" path that asks the server to create one photo
 * album with a given name and creation mode. The name and type are kept as fields and written to a
 * Parcel and read back from it in the same order. Each call to builder() turns them into a fresh
 * AlbumsCreationBodyBuilder. That nested builder produces a JSON array holding a single virtual
 * container object whose properties mark it as a photo album. The response is typed as a map of
 * ResponsePartialChildren, and syncLocalDB does nothing with it.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.databind.JavaType
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ContainerNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.type.TypeFactory
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.AccountId
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.AlbumType
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResponsePartialChildren
import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder.AbstractBodyBuilder

/**
 * Will create a new album container under the VIRTUAL resourceAlias.
 */
internal class CreateAlbumOperation : AbstractChildrenOperation<ResponsePartialChildren> {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateAlbumOperation> {
            override fun createFromParcel(parcel: Parcel): CreateAlbumOperation {
                return CreateAlbumOperation(parcel)
            }

            override fun newArray(size: Int): Array<CreateAlbumOperation?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Declared nullable but set by both constructors, which the !! uses in builder() and
     * writeToParcel rely on.
     */
    private var albumName: String?
    private var albumType: AlbumType?

    constructor(accountId: AccountId, albumName: String, albumType: AlbumType)
            : super(AbstractRestFSOperation.Method.POST, accountId, "resourceAlias/VIRTUAL") {
        this.albumName = albumName
        this.albumType = albumType
    }

    constructor(parcel: Parcel) : super(parcel) {
        // Reads the name first, then the type's value string, which AlbumType.fromValue maps back;
        // this matches the order writeToParcel uses.
        albumName = parcel.readString()!!
        albumType = AlbumType.fromValue(parcel.readString()!!)
    }

    override fun getResponseType(factory: TypeFactory): JavaType {
        return factory.constructMapType(
            MutableMap::class.java,
            String::class.java,
            ResponsePartialChildren::class.java,
        )
    }

    override fun builder(): AbstractBodyBuilder {
        // A new builder is created on every call from the current name and type.
        return AlbumsCreationBodyBuilder(this.albumName!!, this.albumType!!)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeString(albumName!!)
        out.writeString(albumType!!.value)
    }

    /**
     * Empty, so this operation writes nothing to the local database after the album is created.
     */
    override fun syncLocalDB(
        context: Context,
        responsePojo: Map<String?, ResponsePartialChildren?>?,
        headers: Map<String, String>,
    ) {
    }

    class AlbumsCreationBodyBuilder(
        private val albumName: String,
        private val albumType: AlbumType,
    ) : AbstractBodyBuilder() {

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<AlbumsCreationBodyBuilder> {
                override fun createFromParcel(parcel: Parcel): AlbumsCreationBodyBuilder {
                    // Reads the name and then the type value, the same order writeToParcel writes
                    // them.
                    return AlbumsCreationBodyBuilder(
                        parcel.readString()!!,
                        AlbumType.Companion.fromValue(parcel.readString()!!),
                    )
                }

                override fun newArray(size: Int): Array<AlbumsCreationBodyBuilder?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(this.albumName)
            dest.writeString(this.albumType.value)
        }

        /**
         * For the name "Trip" the result is
         * [{"resourceType":"virtualcontainer","path":"Trip","properties":{"ui:client":{"folderType":"photoalbum"},"ui:photoalbum":{"description":"Album","creationMode":albumType.value}}}].
         */
        override fun build(): ContainerNode<*> {
            val nodes = JsonNodeFactory.instance
            val root = nodes.arrayNode()

            val albumNode = nodes.objectNode()
            albumNode.put("resourceType", "virtualcontainer")
            albumNode.put("path", albumName)

            val propsNode = nodes.objectNode()

            val clientNode = nodes.objectNode()
            clientNode.put("folderType", "photoalbum")
            propsNode.set<JsonNode>("ui:client", clientNode)

            val albumPropsNode = nodes.objectNode()
            albumPropsNode.put("description", "Album")
            albumPropsNode.put("creationMode", albumType.value)
            propsNode.set<JsonNode>("ui:photoalbum", albumPropsNode)

            albumNode.set<JsonNode>("properties", propsNode)

            // ArrayNode.add returns the array itself, so the whole one-element array is returned.
            return root.add(albumNode)
        }

        /**
         * Any two AlbumsCreationBodyBuilder instances compare equal whatever their name and type,
         * and hashCode is a per-class constant consistent with that.
         */
        override fun equals(other: Any?): Boolean {
            var same = false
            if (this === other) {
                same = true
            } else if (other != null && AlbumsCreationBodyBuilder::class.java == other::class.java) {
                same = true
            }
            return same
        }

        override fun hashCode(): Int {
            return AlbumsCreationBodyBuilder::class.java.hashCode()
        }

        override fun getExpectedResultPartsCount(): Int {
            return 0
        }
    }
}
