package com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm;

import com.google.common.collect.Lists;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;

final class Fields {

    private Fields() {
    }

    /**
     * @param type The inspected type by reflection.
     * @return The fields of the current type and the super class.
     */
    public static List<Field> allFieldsIncludingPrivateAndSuper(final Class<?> type) {
        List<Field> fields = Lists.newArrayList();
        Class<?> current = type;
        // The loop stops before Object, so Object's fields are never added. It expects a class
        // type: for an interface or primitive, getSuperclass returns null and the next equals call
        // throws.
        while (!current.equals(Object.class)) {
            // Subclass fields come first and superclass fields follow. Static fields are included
            // as well.
            Collections.addAll(fields, current.getDeclaredFields());
            current = current.getSuperclass();
        }
        return fields;
    }
}
