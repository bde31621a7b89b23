package com.meltarix.portal.android.lib.smartdrive.request.restfs.builder;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.node.ContainerNode;
import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;

/**
 * The representation as a JSON object is as following:
 *
 * <pre>
 * {
 *     "update": {
 *         "namespace": {
 *             "key1": "value1",
 *             "key2": "value2"
 *        }
 *     }
 * }
 * </pre>
 */
public class PropertyUpdateBuilder extends AbstractBodyBuilder {

    /**
     * Creator for parcelable interface.
     */
    public static final Parcelable.Creator<PropertyUpdateBuilder> CREATOR = new Parcelable.Creator<PropertyUpdateBuilder>() {
        @Override
        public PropertyUpdateBuilder createFromParcel(Parcel source) {
            return new PropertyUpdateBuilder(source);
        }

        @Override
        public PropertyUpdateBuilder[] newArray(int size) {
            return new PropertyUpdateBuilder[size];
        }
    };

    /**
     * JSON object name of of the object holding the update.
     */
    public static final String KEY_UPDATE = "update";

    /**
     * Maps namespace to its key/value pairs; build() nests this under KEY_UPDATE.
     */
    HashMap<String, Map<String, String>> namespacePropertyMap = new HashMap<>();

    /**
     * Create a new builder for property updates.
     */
    public PropertyUpdateBuilder() {
        // make constructor public
    }

    /**
     * Create a new builder for property updates from a parcel.
     *
     * @param parcel the parcel from which to read
     */
    public PropertyUpdateBuilder(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * Create a builder from a prebuilt property map. This gives the ability to use the same wrapper and change
     * key/values later on.
     *
     * @param propertyMap the map with namespace, key and value
     */
    public PropertyUpdateBuilder(HashMap<String, Map<String, String>> propertyMap) {
        // Keeps the given map itself, so later changes through setPropertyTo are visible to the
        // caller's map and the reverse.
        namespacePropertyMap = propertyMap;
    }

    /**
     * Relies on writeToParcel having written a Serializable HashMap; the cast is unchecked, so a
     * different type only fails when entries are used.
     */
    public void readFromParcel(Parcel source) {
        //noinspection unchecked, because we did write a HashMap<String, HashMap<String, String>>
        namespacePropertyMap = (HashMap<String, Map<String, String>>) source.readSerializable();
    }

    public Map<String, Map<String, String>> getNamespacePropertyMapping() {
        return namespacePropertyMap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(namespacePropertyMap);
    }


    /**
     * Update (or create) a namespace with a key/value property update
     *
     * @param namespace the namespace to set
     * @param key       the key to update
     * @param value     the value to set
     */
    public void setPropertyTo(String namespace, String key, String value) {
        // Creates the namespace map on first use so several keys in one namespace end up in one
        // JSON object.
        if (!namespacePropertyMap.containsKey(namespace)) {
            namespacePropertyMap.put(namespace, new HashMap<String, String>());
        }
        namespacePropertyMap.get(namespace).put(key, value);
    }

    public String getProperty(String namespace, String key) {
        // Throws NullPointerException if the namespace was never set.
        return namespacePropertyMap.get(namespace).get(key);
    }

    /**
     * Build the final JSONObject to pass to the RestFS.
     *
     * @return the final JSON representation for property updates.
     * @throws JSONException In case there was an error building the JSONObject.
     */
    @Override
    public ContainerNode build() throws JSONException {
        // An empty map still yields {"update": {}}.
        ObjectNode updateProperties = new ObjectNode(JsonNodeFactory.instance);
        Iterator<Entry<String, Map<String, String>>> iterator = namespacePropertyMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Entry<String, Map<String, String>> next = iterator.next();

            ObjectNode properties = new ObjectNode(JsonNodeFactory.instance);
            Iterator<Entry<String, String>> propertiesIterator = next.getValue().entrySet().iterator();
            while (propertiesIterator.hasNext()) {
                Entry<String, String> property = propertiesIterator.next();
                properties.put(property.getKey(), property.getValue());
            }
            updateProperties.set(next.getKey(), properties);
        }
        ObjectNode updateContainer = new ObjectNode(JsonNodeFactory.instance);
        updateContainer.set(KEY_UPDATE, updateProperties);

        return updateContainer;
    }

    /**
     * Counts individual properties across all namespaces; e.g. namespaces with 2 and 3 keys give
     * 5.
     */
    @Override
    public int getExpectedResultPartsCount() {
        int count = 0;
        for (Entry<String, Map<String, String>> entry : namespacePropertyMap.entrySet()) {
            count += entry.getValue().size();
        }
        return count;
    }
}
