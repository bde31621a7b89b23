package com.meltarix.portal.android.lib.smartdrive.request.restfs.builder;

import android.os.Parcel;

import com.fasterxml.jackson.databind.node.ContainerNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;

/**
 * Builder for key -> value mappings.
 * Note: Right now this only supports string or boolean values.
 */
public class KeyValueBodyBuilder extends AbstractBodyBuilder {

    public static final Creator<KeyValueBodyBuilder> CREATOR = new Creator<KeyValueBodyBuilder>() {
        @Override
        public KeyValueBodyBuilder createFromParcel(Parcel in) {
            return new KeyValueBodyBuilder(in);
        }

        @Override
        public KeyValueBodyBuilder[] newArray(int size) {
            return new KeyValueBodyBuilder[size];
        }
    };

    private Map<String, String> mStringValues = new HashMap<>();
    private Map<String, Boolean> mBoolValues = new HashMap<>();

    public KeyValueBodyBuilder() {
        // do nothing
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
        // String entries are added before boolean ones, so a key present in both maps ends up with
        // the boolean value.
        ObjectNode result = new ObjectNode(JsonNodeFactory.instance);
        for (Entry<String, String> stringEntry : mStringValues.entrySet()) {
            result.put(stringEntry.getKey(), stringEntry.getValue());
        }

        for (Entry<String, Boolean> boolEntry : mBoolValues.entrySet()) {
            result.put(boolEntry.getKey(), boolEntry.getValue());
        }
        return result;
    }

    /**
     * Add a key->value mapping, may overwrite if the key is already present.
     * @param key the key to add, may not be null
     * @param value the value, may be null
     */
    public void put(String key, String value) {
        mStringValues.put(key, value);
    }


    /**
     * Add a key -> boolean value pair.
     *
     * @param key   the key to set
     * @param value the value to set
     */
    public void put(String key, boolean value) {
        mBoolValues.put(key, value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // readFromParcel must read the two maps in this same order, strings first, then booleans.
        out.writeMap(mStringValues);
        out.writeMap(mBoolValues);
    }

    /**
     * Replaces both maps wholesale, so any values put before reading are lost.
     */
    public void readFromParcel(Parcel in) {
        //noinspection unchecked
        mStringValues = in.readHashMap(String.class.getClassLoader());
        //noinspection unchecked
        mBoolValues = in.readHashMap(Boolean.class.getClassLoader());
    }
}
