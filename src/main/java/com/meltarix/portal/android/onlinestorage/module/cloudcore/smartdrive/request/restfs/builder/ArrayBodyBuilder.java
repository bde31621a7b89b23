/*
 * Wraps one serializable value as the single element of a JSON array body, converting it with
 * SafeObjectMapper only when build is called. The value travels through a parcel by Java
 * serialization, and equality and hash code both rest on that value alone.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ContainerNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.meltarix.portal.android.lib.json.SafeObjectMapper;

import java.io.Serializable;
import java.util.Objects;

public class ArrayBodyBuilder extends AbstractBodyBuilder {

    public static final Parcelable.Creator<ArrayBodyBuilder> CREATOR = new Parcelable.Creator<ArrayBodyBuilder>() {
        @Override
        public ArrayBodyBuilder createFromParcel(Parcel in) {
            return new ArrayBodyBuilder(in);
        }

        @Override
        public ArrayBodyBuilder[] newArray(int size) {
            return new ArrayBodyBuilder[size];
        }
    };

    /**
     * Held as given and converted only in build, so later changes to a mutable value show up in
     * the built body.
     */
    private final Serializable requestBody;

    public ArrayBodyBuilder(Serializable requestBody) {
        this.requestBody = requestBody;
    }

    @Override
    public int getExpectedResultPartsCount() {
        return 0;
    }

    @Override
    public ContainerNode build() {
        ArrayNode array = new ArrayNode(JsonNodeFactory.instance);
        // The whole converted value becomes one element, so a list body such as [1, 2] is sent as
        // [[1, 2]].
        array.add(new SafeObjectMapper().convertValue(requestBody, JsonNode.class));
        return array;
    }

    private ArrayBodyBuilder(Parcel in) {
        // Must read exactly what writeToParcel writes: one serializable object.
        requestBody = in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(requestBody);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != getClass()) return false;
        ArrayBodyBuilder that = (ArrayBodyBuilder) o;
        return Objects.equals(requestBody, that.requestBody);
    }

    @Override
    public int hashCode() {
        return requestBody != null ? requestBody.hashCode() : 0;
    }
}
