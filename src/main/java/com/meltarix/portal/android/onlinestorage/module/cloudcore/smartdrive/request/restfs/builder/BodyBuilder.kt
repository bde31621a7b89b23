/*
 * Wraps any Serializable request body and builds the JSON by converting it with SafeObjectMapper
 * into a node tree, then deep-copying that tree. The object is parcelled as Serializable and read
 * back by the secondary constructor. No result parts are expected.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ContainerNode
import com.meltarix.portal.android.lib.json.SafeObjectMapper
import java.io.Serializable

/**
 * See {@link AbstractBodyBuilder}.
 */
@OpenForTesting
data class BodyBuilder(private val requestBody: Serializable) : AbstractBodyBuilder() {
    override fun build(): ContainerNode<*> = SafeObjectMapper().convertValue(requestBody, JsonNode::class.java).deepCopy<ContainerNode<*>>()
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(requestBody)
    }

    override fun getExpectedResultPartsCount(): Int = 0

    companion object CREATOR: Parcelable.Creator<BodyBuilder> {
        override fun createFromParcel(parcel: Parcel) = BodyBuilder(parcel)
        override fun newArray(size: Int) = arrayOfNulls<BodyBuilder>(size)
    }

    /**
     * A null Serializable in the parcel throws NullPointerException here.
     */
    constructor(parcel: Parcel): this(requestBody = parcel.readSerializable()!!)
}
