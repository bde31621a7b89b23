/*
 * An ObjectMapper whose every constructor runs the same setup after the superclass constructor.
 * Each instance, including one copied from another mapper, therefore ignores unknown JSON
 * properties and has the Kotlin module registered.
 */
package com.meltarix.portal.android.lib.json;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.deser.DefaultDeserializationContext;
import com.fasterxml.jackson.databind.ser.DefaultSerializerProvider;
import com.fasterxml.jackson.module.kotlin.KotlinModule;

public class SafeObjectMapper extends ObjectMapper {

    public SafeObjectMapper() {
        super();

        configure();
    }

    public SafeObjectMapper(JsonFactory jf) {
        super(jf);

        configure();
    }

    public SafeObjectMapper(ObjectMapper src) {
        super(src);

        configure();
    }

    public SafeObjectMapper(JsonFactory jf, DefaultSerializerProvider sp,
            DefaultDeserializationContext dc) {
        super(jf, sp, dc);

        configure();
    }

    /**
     * Runs last in each constructor, so these settings are applied on top of whatever the
     * superclass set up: extra JSON fields are skipped instead of failing, and Kotlin classes can
     * be deserialized.
     */
    private void configure() {
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        registerModule(new KotlinModule.Builder().build());
    }
}
