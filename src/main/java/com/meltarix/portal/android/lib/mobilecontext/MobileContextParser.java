/*
 * Parses JSON into a MobileContext, or into a map of scope names to types, through one static
 * Jackson mapper shared by all instances. Failures are logged at debug level and returned as null
 * or an empty map, never thrown.
 */
package com.meltarix.portal.android.lib.mobilecontext;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

public class MobileContextParser {
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper();

    public MobileContextParser() {
        // Reconfigures the shared static mapper on every construction. Extra fields are ignored,
        // and unknown enum values fall back to the enum's default.
        OBJECT_MAPPER.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        OBJECT_MAPPER.configure(DeserializationFeature.READ_UNKNOWN_ENUM_VALUES_USING_DEFAULT_VALUE, true);
    }

    public MobileContext parse(String json) {
        try {
            return OBJECT_MAPPER.readValue(json, MobileContext.class);
        } catch (IOException e) {
            Timber.d(e, "Parsing of MobileMailContext failed");
            return null;
        }
    }

    public Map<String, String> parseScopeMap(String json) {
        Map<String, String> scopeNamesAndTypesMap = new HashMap<>();
        try {
            TypeReference<Map<String, String>> typeRef =
                    new TypeReference<Map<String, String>>() {
                    };

            ObjectNode atScopeNode = OBJECT_MAPPER.readValue(json, ObjectNode.class);
            JsonNode someNode = atScopeNode.get("at-scopes");

            // A missing or JSON-null "at-scopes" field leaves the empty map. Otherwise the subtree
            // is re-serialized and read back, so {"at-scopes":{"a":"b"}} gives {a=b}.
            if (someNode != null && !someNode.isNull()) {
                scopeNamesAndTypesMap = OBJECT_MAPPER.readValue(someNode.toString(), typeRef);
            }
        } catch (IOException e) {
            Timber.d(e, "Parsing of at-scopes failed");
        }

        return scopeNamesAndTypesMap;
    }

    public ScopeResolver parseScopes(String json) {
        return new ScopeResolver(parseScopeMap(json));
    }
}
