/*
 * Reflection-based mapping between objects and database rows: a static table picks a TypeAdapter
 * by the exact Java type of each @Column field, and both public directions share that table and
 * the same field scan. fromCursor(Cursor, Class) builds an instance through its no-argument
 * constructor and hands it to fromCursor(Cursor, instance), which writes every column field from
 * the cursor. toContentValues walks the same fields the other way, skipping readonly columns and
 * nulls marked treatNullAsDefault. The table is filled once when the class loads and only read
 * afterwards.
 */
package com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm;

import android.content.ContentValues;
import android.database.Cursor;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.microorm.annotations.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps the {@link Column} fields of an object (its class and superclasses) from a Cursor row and to
 * ContentValues. A column missing from the cursor throws IllegalArgumentException.
 */
public class MicroOrm {

    /**
     * Keyed by exact class, so a field typed char, byte or any other class finds no entry and
     * adapter() throws; boxed types and String are wrapped in OptionalTypeAdapter, primitives are
     * not.
     */
    private static final Map<Class<?>, TypeAdapter<?>> TYPE_ADAPTERS = new HashMap<>();

    static {
        TYPE_ADAPTERS.put(boolean.class, new TypeAdapters.BooleanAdapter());
        TYPE_ADAPTERS.put(double.class, new TypeAdapters.DoubleAdapter());
        TYPE_ADAPTERS.put(float.class, new TypeAdapters.FloatAdapter());
        TYPE_ADAPTERS.put(long.class, new TypeAdapters.LongAdapter());
        TYPE_ADAPTERS.put(int.class, new TypeAdapters.IntegerAdapter());
        TYPE_ADAPTERS.put(short.class, new TypeAdapters.ShortAdapter());
        TYPE_ADAPTERS.put(Boolean.class, new OptionalTypeAdapter<>(new TypeAdapters.BooleanAdapter()));
        TYPE_ADAPTERS.put(Double.class, new OptionalTypeAdapter<>(new TypeAdapters.DoubleAdapter()));
        TYPE_ADAPTERS.put(Float.class, new OptionalTypeAdapter<>(new TypeAdapters.FloatAdapter()));
        TYPE_ADAPTERS.put(Long.class, new OptionalTypeAdapter<>(new TypeAdapters.LongAdapter()));
        TYPE_ADAPTERS.put(Integer.class, new OptionalTypeAdapter<>(new TypeAdapters.IntegerAdapter()));
        TYPE_ADAPTERS.put(Short.class, new OptionalTypeAdapter<>(new TypeAdapters.ShortAdapter()));
        TYPE_ADAPTERS.put(String.class, new OptionalTypeAdapter<>(new TypeAdapters.StringAdapter()));
    }

    public <T> T fromCursor(Cursor cursor, Class<T> klass) {
        try {
            // getDeclaredConstructor() needs a no-argument constructor; an abstract class or an
            // inaccessible constructor ends as a ReflectiveOperationException, rethrown as
            // IllegalArgumentException.
            return fromCursor(cursor, klass.getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + klass, e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T fromCursor(Cursor cursor, T instance) {
        try {
            for (Field field : columnFields(instance.getClass())) {
                TypeAdapter adapter = adapter(field);
                // Every column field is overwritten, so values set on the passed instance before
                // the call do not survive for those fields.
                field.set(instance, adapter.fromCursor(cursor, field.getAnnotation(Column.class).value()));
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        return instance;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ContentValues toContentValues(Object object) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columnFields(object.getClass())) {
                Column column = field.getAnnotation(Column.class);
                Object value = field.get(object);
                // A skipped column leaves no key in the values; a null without treatNullAsDefault
                // still goes to the adapter.
                if (column.readonly() || (value == null && column.treatNullAsDefault())) {
                    continue;
                }
                ((TypeAdapter) adapter(field)).toContentValues(values, column.value(), value);
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        return values;
    }

    private static Iterable<Field> columnFields(Class<?> type) {
        java.util.List<Field> result = new java.util.ArrayList<>();
        for (Field field : Fields.allFieldsIncludingPrivateAndSuper(type)) {
            if (field.isAnnotationPresent(Column.class) && !Modifier.isStatic(field.getModifiers())) {
                // Set on every call, since the list is built anew each time; this is what lets the
                // get and set calls reach private fields.
                field.setAccessible(true);
                result.add(field);
            }
        }
        return result;
    }

    private static TypeAdapter<?> adapter(Field field) {
        TypeAdapter<?> adapter = TYPE_ADAPTERS.get(field.getType());
        if (adapter == null) {
            throw new IllegalArgumentException("No type adapter for field " + field);
        }
        return adapter;
    }
}
