/*
 * Extends the flat key-value body with named groups, each a KeyValueBodyBuilder whose object is
 * placed under its group name in the built JSON object. The put overloads that take a parent name
 * create a group on first use and forward the field to it. Building starts from a deep copy of the
 * flat object and adds one member per group. The parcel holds the flat maps first, then group
 * names and groups as parallel arrays.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.request.restfs.builder;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.node.ContainerNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;

public class NestedKeyValueBodyBuilder extends KeyValueBodyBuilder {

    public static final Parcelable.Creator<NestedKeyValueBodyBuilder> CREATOR = new Parcelable.Creator<NestedKeyValueBodyBuilder>() {
        @Override
        public NestedKeyValueBodyBuilder createFromParcel(Parcel source) {
            return new NestedKeyValueBodyBuilder(source);
        }

        @Override
        public NestedKeyValueBodyBuilder[] newArray(int size) {
            return new NestedKeyValueBodyBuilder[size];
        }
    };

    private Map<String, KeyValueBodyBuilder> mNestedValues = new HashMap<>();

    public NestedKeyValueBodyBuilder() {
        //empty
    }

    public NestedKeyValueBodyBuilder(Parcel in) {
        // Uses the implicit no-argument super constructor; this readFromParcel override also reads
        // the flat maps, through super.readFromParcel.
        readFromParcel(in);
    }

    @Override
    public ContainerNode build() throws JSONException {
        ObjectNode result = (ObjectNode) super.build().deepCopy();
        for (Map.Entry<String, KeyValueBodyBuilder> entry : mNestedValues.entrySet()) {
            // A group name equal to a flat key replaces the flat value with the group's object.
            result.put(entry.getKey(), entry.getValue().build());
        }
        return result;
    }

    public void put(String parent, String key, String value) {
        if (!mNestedValues.containsKey(parent)) {
            mNestedValues.put(parent, new KeyValueBodyBuilder());
        }
        mNestedValues.get(parent).put(key, value);
    }

    public void put(String parent, String key, boolean value) {
        if (!mNestedValues.containsKey(parent)) {
            mNestedValues.put(parent, new KeyValueBodyBuilder());
        }
        mNestedValues.get(parent).put(key, value);
    }

    @Override
    public int getExpectedResultPartsCount() {
        // Counts groups only, not flat keys: putting fields into groups "a" and "b" gives 2
        // however many fields each holds, and a builder with only flat keys gives 0.
        return mNestedValues.keySet().size();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Names and builders go into two parallel arrays built from the same key order, so index i
        // of one matches index i of the other when read back.
        String[] keys = mNestedValues.keySet().toArray(new String[]{});
        KeyValueBodyBuilder[] values = new KeyValueBodyBuilder[keys.length];
        for (int i = 0; i < keys.length; i++) {
            values[i] = mNestedValues.get(keys[i]);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(values, flags);
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        String[] keys = parcel.createStringArray();
        KeyValueBodyBuilder[] values = parcel
                .createTypedArray(KeyValueBodyBuilder.CREATOR);
        mNestedValues = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            mNestedValues.put(keys[i], values[i]);
        }
    }

    /**
     * Flat maps and nested values are both compared, matching hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || obj.getClass() != getClass()) return false;
        NestedKeyValueBodyBuilder that = (NestedKeyValueBodyBuilder) obj;
        return super.equals(obj) && Objects.equals(mNestedValues, that.mNestedValues);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (mNestedValues != null ? mNestedValues.hashCode() : 0);
        return result;
    }
}
