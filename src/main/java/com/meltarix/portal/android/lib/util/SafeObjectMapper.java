package com.meltarix.portal.android.lib.util;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.DefaultDeserializationContext;
import com.fasterxml.jackson.databind.ser.DefaultSerializerProvider;

/**
 * As our Apis constantly get updated, the jackson serialization may face unknown fields in its input.
 * This shall not crash an app or be ignored in general.
 * <p>
 * But there are cases (e.g. user preferences or persisted data) where it's fine and even intended to
 * simply ignore unknown fields. For this to be in place this object mapper is intended to be used.
 */
public class SafeObjectMapper extends ObjectMapper {

    public SafeObjectMapper() {
        super();
        // Every constructor must make this call, or a mapper built through it would fail on
        // unknown fields again.
        disableFailOnUnknownProperties();
    }

    public SafeObjectMapper(JsonFactory jf) {
        super(jf);
        disableFailOnUnknownProperties();
    }

    public SafeObjectMapper(ObjectMapper src) {
        // Copies the source configuration and then overrides only the unknown-properties flag.
        super(src);
        disableFailOnUnknownProperties();
    }

    public SafeObjectMapper(JsonFactory jf, DefaultSerializerProvider sp, DefaultDeserializationContext dc) {
        super(jf, sp, dc);
        disableFailOnUnknownProperties();
    }

    private void disableFailOnUnknownProperties() {
        // Unknown JSON fields are skipped on read; every other deserialization setting keeps the
        // Jackson default.
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }
}
