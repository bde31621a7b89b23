package com.meltarix.portal.android.onlinestorage.utils;

/**
 * This is an easy way to create different values from the same object class.
 * When you create an object based on a class the passed objects wont be different
 * based on their object values, they will be different just because they are other
 * objects, which is okay in most cases, but in this case we would rather have them being the
 * same if their data values are the same.
 * To still recognize them as unique, we will store their time of creation to ensure each object
 * of this class is unique
 * <p>
 * This is a wrapper class
 */
public class Unique<T> {

    private final long time;

    private final T data;

    public Unique(T data) {
        // Two wrappers built in the same millisecond with equal data compare equal, so uniqueness
        // only holds across distinct timestamps.
        time = System.currentTimeMillis();
        this.data = data;
    }

    public T get() {
        return data;
    }

    @SuppressWarnings({"SimplifiableIfStatement"})
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The raw class is compared, so type arguments are not checked.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Unique unique = (Unique) o;

        if (time != unique.time) {
            return false;
        }

        // Throws NullPointerException when data is null.
        return data.equals(unique.data);
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit time into an int the same way Long.hashCode does, keeping hashCode
        // consistent with equals, which compares both time and data.
        int result = (int) (time ^ (time >>> 32));
        // Like equals, this needs non-null data.
        result = 31 * result + data.hashCode();
        return result;
    }
}
