/*
 * Base for checks on JSON text: checkValid maps the string onto the type given to the constructor
 * and hands the object to the subclass's isValid, returning false when reading fails.
 */
package com.meltarix.android.pcl.validation;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import timber.log.Timber;

public abstract class CustomValidator<T> {
    private ObjectMapper objectMapper = new ObjectMapper();
    private Class<T> type;

    public CustomValidator(Class<T> type) {
        this.type = type;
        // Unknown JSON fields are ignored so extra properties don't fail mapping.
        this.objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public boolean checkValid(String rawJson) {
        try {
            return this.isValid(this.objectMapper.readValue(rawJson, this.type));
        } catch (IOException exception) {
            Timber.e(exception, "Failed parsing filter");
            return false;
        }
    }

    public abstract boolean isValid(T data);
}
