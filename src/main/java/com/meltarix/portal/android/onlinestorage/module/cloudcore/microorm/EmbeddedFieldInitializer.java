/*
 * Pairs a reflected field with an adapter, and sets that field on a given object to a fresh
 * instance from the adapter's createInstance.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm;

import java.lang.reflect.Field;

class EmbeddedFieldInitializer {

    private final Field field;
    private final DaoAdapter<Object> daoAdapter;

    public EmbeddedFieldInitializer(Field field, DaoAdapter<?> daoAdapter) {
        this.field = field;
        //noinspection unchecked
        this.daoAdapter = (DaoAdapter<Object>) daoAdapter;
    }

    /**
     * Field.set throws IllegalAccessException when the field is not accessible from here.
     */
    public void initEmbeddedField(final Object containingObject) throws IllegalAccessException {
        field.set(containingObject, daoAdapter.createInstance());
    }
}
