/*
 * Builds a request body that sets one display resource: for the URI u it yields
 * {"update":{"ui:link:resources":{"displayResources":[{"ui:fs":{"resourceURI":"u"}}]}}}. The only
 * state is the URI string, and the Parcel carries just that string. The parcel constructor
 * delegates to the primary one, so the blank check runs for unparcelled instances too.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ContainerNode
import com.fasterxml.jackson.databind.node.JsonNodeFactory
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * See {@link AbstractBodyBuilder}.
 */
@OpenForTesting
class UpdateDisplayResourcesBodyBuilder(private val resourceUri: String) : AbstractBodyBuilder() {
    companion object {

        private const val KEY_UPDATE = "update"
        private const val NAMESPACE_LINK_RESOURCES = "ui:link:resources"
        private const val KEY_DISPLAY_RESOURCES = "displayResources"
        private const val NAMESPACE_FS = "ui:fs"
        private const val KEY_RESOURCE_URI = "resourceURI"

        @JvmField
        val CREATOR = object : Parcelable.Creator<UpdateDisplayResourcesBodyBuilder> {
            override fun createFromParcel(parcel: Parcel): UpdateDisplayResourcesBodyBuilder {
                return UpdateDisplayResourcesBodyBuilder(parcel)
            }

            override fun newArray(size: Int): Array<UpdateDisplayResourcesBodyBuilder?> {
                return arrayOfNulls(size)
            }
        }
    }

    init {
        // Rejects empty or whitespace-only URIs with IllegalArgumentException when the builder is
        // created, not when the body is built.
        require(resourceUri.isNotBlank()) { "$NAMESPACE_FS.$KEY_RESOURCE_URI must not be blank" }
    }

    /**
     * The tree is built from the innermost ui:fs object outwards, and each level is set into its
     * parent.
     */
    override fun build(): ContainerNode<*> {
        val objectNodeFactory = JsonNodeFactory.instance

        val fsNode = ObjectNode(objectNodeFactory).apply {
            put(KEY_RESOURCE_URI, resourceUri)
        }

        // The array always has exactly one element.
        val displayResources = objectNodeFactory.arrayNode().apply {
            addObject()
                    .set<JsonNode>(NAMESPACE_FS, fsNode)
        }

        val uiLinkResourceNode = ObjectNode(objectNodeFactory).apply {
            set<JsonNode>(KEY_DISPLAY_RESOURCES, displayResources)
        }

        val updateNode = ObjectNode(objectNodeFactory).apply {
            set<JsonNode>(NAMESPACE_LINK_RESOURCES, uiLinkResourceNode)
        }
        return ObjectNode(objectNodeFactory).apply {
            set<JsonNode>(KEY_UPDATE, updateNode)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(resourceUri)
    }

    override fun getExpectedResultPartsCount(): Int = 0

    /**
     * A null string in the parcel throws IllegalArgumentException before the blank check runs.
     */
    private constructor(parcel: Parcel) : this(requireNotNull(parcel.readString()) { "$NAMESPACE_FS.$KEY_RESOURCE_URI must be present in Parcel" })
}
