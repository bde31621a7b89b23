/*
 * Extends the flat key/value builder with named sub-objects, so the body can mix top-level string
 * and boolean entries with nested objects. Each nested group is its own KeyValueBodyBuilder,
 * created on first use by the three-argument put methods. The build step runs the parent's flat
 * build and then adds each group's own build under its parent key. Parceling writes the parent's
 * maps first, then the group keys and group builders, and reading must consume them in that same
 * order.
 */
package com.meltarix.portal.android.lib.smartdrive.request.restfs.builder;

import android.os.Parcel;

import com.fasterxml.jackson.databind.node.ContainerNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;

public class NestedKeyValueBodyBuilder extends KeyValueBodyBuilder {

    public static final Creator<NestedKeyValueBodyBuilder> CREATOR = new Creator<NestedKeyValueBodyBuilder>() {
        @Override
        public NestedKeyValueBodyBuilder createFromParcel(Parcel in) {
            return new NestedKeyValueBodyBuilder(in);
        }

        @Override
        public NestedKeyValueBodyBuilder[] newArray(int size) {
            return new NestedKeyValueBodyBuilder[size];
        }
    };

    /**
     * Maps each parent key to the child builder holding that group's entries.
     */
    private Map<String, KeyValueBodyBuilder> mNestedValues = new HashMap<>();

    public NestedKeyValueBodyBuilder() {
    }

    public NestedKeyValueBodyBuilder(Parcel in) {
        // The overridden readFromParcel runs here, so the parent maps and the nested groups are
        // all restored from the same parcel.
        readFromParcel(in);
    }

    @Override
    public ContainerNode build() throws JSONException {
        // Starts from a copy of the flat string and boolean entries produced by the parent class.
        ObjectNode result = (ObjectNode) super.build().deepCopy();

        for (Entry<String, KeyValueBodyBuilder> nested : mNestedValues.entrySet()) {
            // Nested groups are put after the flat entries, so a group whose name equals a flat
            // key replaces that flat value in the output.
            result.put(nested.getKey(), nested.getValue().build());
        }
        return result;
    }

    public void put(String parent, String key, String value) {
        // Creates the group's builder lazily the first time a parent key is seen. For example,
        // put("a","x","1") followed by put("a","y",true) gives one group a with both entries.
        if (!mNestedValues.containsKey(parent)) {
            KeyValueBodyBuilder otherBuilder = new KeyValueBodyBuilder();
            mNestedValues.put(parent, otherBuilder);
        }
        mNestedValues.get(parent).put(key, value);
    }

    public void put(String parent, String key, boolean value) {
        if (!mNestedValues.containsKey(parent)) {
            KeyValueBodyBuilder otherBuilder = new KeyValueBodyBuilder();
            mNestedValues.put(parent, otherBuilder);
        }
        mNestedValues.get(parent).put(key, value);
    }

    @Override
    public int getExpectedResultPartsCount() {
        // Counts only the nested groups, not their entries or the flat top-level keys. Two groups
        // with any number of entries give 2.
        return mNestedValues.keySet().size();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);

        // The keys and children arrays are filled in the same order, so index i pairs a group name
        // with its builder. For example, keys ["a","b"] pair with children [builderA, builderB].
        String[] keys = mNestedValues.keySet().toArray(new String[mNestedValues.keySet().size()]);
        KeyValueBodyBuilder[] children = new KeyValueBodyBuilder[keys.length];
        for (int i = 0; i < keys.length; i++) {
            children[i] = mNestedValues.get(keys[i]);
        }

        out.writeStringArray(keys);
        out.writeTypedArray(children, flags);
    }

    @Override
    public void readFromParcel(Parcel in) {
        super.readFromParcel(in);
        String[] keys = in.createStringArray();
        KeyValueBodyBuilder[] children = in.createTypedArray(KeyValueBodyBuilder.CREATOR);
        // Replaces the map rather than merging into it, then rebuilds each pair by index. This
        // depends on keys and children being read back in the order they were written.
        mNestedValues = new HashMap<>();
        for (int i = 0; i < keys.length; i++) {
            mNestedValues.put(keys[i], children[i]);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
