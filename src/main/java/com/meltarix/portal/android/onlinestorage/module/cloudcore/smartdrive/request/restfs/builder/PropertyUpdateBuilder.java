/*
 * Builds a property-update body that groups string properties by namespace, producing {"update":
 * {namespace: {key: value}}}. setPropertyTo fills a two-level map that build walks,
 * getExpectedResultPartsCount counts, and the parcel carries as one serialized HashMap.
 * getNamespacePropertyMapping and getProperty read that same map, so callers share it live.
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

public class PropertyUpdateBuilder extends AbstractBodyBuilder {

    public static final Parcelable.Creator<PropertyUpdateBuilder> CREATOR = new Parcelable.Creator<PropertyUpdateBuilder>() {
        @Override
        public PropertyUpdateBuilder createFromParcel(Parcel in) {
            return new PropertyUpdateBuilder(in);
        }

        @Override
        public PropertyUpdateBuilder[] newArray(int size) {
            return new PropertyUpdateBuilder[size];
        }
    };

    public static final String KEY_UPDATE = "update";

    /**
     * Namespace to its properties; inner maps are created by setPropertyTo on the first use of a
     * namespace.
     */
    private HashMap<String, Map<String, String>> namespacePropertyMap = new HashMap<>();

    public PropertyUpdateBuilder() {
    }

    private PropertyUpdateBuilder(Parcel in) {
        // Unchecked cast of the serialized map written by writeToParcel.
        namespacePropertyMap = (HashMap<String, Map<String, String>>) in.readSerializable();
    }

    public Map<String, Map<String, String>> getNamespacePropertyMapping() {
        return namespacePropertyMap;
    }

    public void setPropertyTo(String namespace, String key, String value) {
        if (!namespacePropertyMap.containsKey(namespace)) {
            namespacePropertyMap.put(namespace, new HashMap<String, String>());
        }

        Map<String, String> keyValue = namespacePropertyMap.get(namespace);
        // Setting the same namespace and key again replaces the earlier value.
        keyValue.put(key, value);
    }

    public String getProperty(String namespace, String key) {
        // The namespace must already have been set, otherwise the outer get yields null and the
        // call throws NullPointerException; a known namespace with an unknown key returns null.
        return namespacePropertyMap.get(namespace).get(key);
    }

    @Override
    public int getExpectedResultPartsCount() {
        // Counts properties over all namespaces: namespace n1 with keys a and b plus n2 with key c
        // gives 2 + 1 = 3.
        int counter = 0;
        for (Map.Entry<String, Map<String, String>> entry : namespacePropertyMap.entrySet()) {
            counter += entry.getValue().size();
        }

        return counter;
    }

    @Override
    public ContainerNode build() {
        ObjectNode innerResult = new ObjectNode(JsonNodeFactory.instance);

        for (Map.Entry<String, Map<String, String>> entry : namespacePropertyMap.entrySet()) {
            ObjectNode current = new ObjectNode(JsonNodeFactory.instance);
            for (Map.Entry<String, String> internEntry : entry.getValue().entrySet()) {
                current.put(internEntry.getKey(),
                        internEntry.getValue());

            }
            innerResult.set(entry.getKey(), current);
        }
        ObjectNode result = new ObjectNode(JsonNodeFactory.instance);
        // The namespaces are nested under KEY_UPDATE, so an empty builder still yields {"update":
        // {}}.
        result.set(KEY_UPDATE, innerResult);

        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(namespacePropertyMap);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || o.getClass() != getClass()) return false;
        PropertyUpdateBuilder that = (PropertyUpdateBuilder) o;
        return Objects.equals(namespacePropertyMap, that.namespacePropertyMap);
    }

    @Override
    public int hashCode() {
        return namespacePropertyMap != null ? namespacePropertyMap.hashCode() : 0;
    }
}
