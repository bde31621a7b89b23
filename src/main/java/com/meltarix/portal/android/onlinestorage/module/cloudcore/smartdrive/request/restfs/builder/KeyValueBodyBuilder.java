/*
 * Collects flat string and boolean fields and turns them into a single JSON object body, expecting
 * one response part. Each put stores into one of two maps, and build copies the string map first
 * and the boolean map second into a fresh ObjectNode, so the maps stay reusable after building.
 * Both maps are written to and read back from a parcel in the same order, and equality compares
 * both.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.node.ContainerNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

public class KeyValueBodyBuilder extends AbstractBodyBuilder {

    public static final Parcelable.Creator<KeyValueBodyBuilder> CREATOR = new Parcelable.Creator<KeyValueBodyBuilder>() {
        @Override
        public KeyValueBodyBuilder createFromParcel(Parcel source) {
            return new KeyValueBodyBuilder(source);
        }

        @Override
        public KeyValueBodyBuilder[] newArray(int size) {
            return new KeyValueBodyBuilder[size];
        }
    };

    /**
     * Keyed by field name; putting an existing key replaces its value.
     */
    private Map<String, String> mStringValues = new HashMap<>();
    private Map<String, Boolean> mBoolValues = new HashMap<>();

    public KeyValueBodyBuilder() {
        //empty
    }

    public KeyValueBodyBuilder(Parcel in) {
        readFromParcel(in);
    }

    @Override
    public int getExpectedResultPartsCount() {
        return 1;
    }

    @Override
    public ContainerNode build() throws JSONException {
        ObjectNode result = new ObjectNode(JsonNodeFactory.instance);
        // HashMap order decides field order, so the JSON fields are not in insertion order; a key
        // present in both maps ends with the boolean value because that loop runs second, e.g.
        // put("a", "x") then put("a", true) builds {"a": true}.
        for (Map.Entry<String, String> entry : mStringValues.entrySet()) {
            result.put(entry.getKey(), entry.getValue());
        }
        for (Map.Entry<String, Boolean> entry : mBoolValues.entrySet()) {
            result.put(entry.getKey(), entry.getValue());
        }

        return result;
    }

    public void put(String key, String value) {
        mStringValues.put(key, value);
    }

    public void put(String key, boolean value) {
        mBoolValues.put(key, value);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeMap(mStringValues);
        dest.writeMap(mBoolValues);
    }

    public void readFromParcel(Parcel parcel) {
        // Order must match writeToParcel, string map first and boolean map second; each replaces
        // the field's initial empty map.
        mStringValues = parcel.readHashMap(String.class.getClassLoader());
        mBoolValues = parcel
                .readHashMap(Boolean.class.getClassLoader());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != getClass()) return false;
        KeyValueBodyBuilder that = (KeyValueBodyBuilder) obj;
        if (!Objects.equals(mStringValues, that.mStringValues)) return false;
        return Objects.equals(mBoolValues, that.mBoolValues);
    }

    @Override
    public int hashCode() {
        int result = mStringValues != null ? mStringValues.hashCode() : 0;
        result = 31 * result + (mBoolValues != null ? mBoolValues.hashCode() : 0);
        return result;
    }
}
