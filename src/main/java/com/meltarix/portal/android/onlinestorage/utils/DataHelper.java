package com.meltarix.portal.android.onlinestorage.utils;

import android.net.Uri;

import androidx.collection.LruCache;

import com.meltarix.portal.android.onlinestorage.module.cloudcore.smartdrive.business.model.ResourceBasic;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Process-wide static caches for handing lists between screens, keyed by DataType value. Data does
 * not survive process death, and callers must handle a null result.
 */
public class DataHelper {

    /**
     * Two entries per cache, so storing a third DataType evicts the least recently used one.
     */
    private static final int DEFAULT_SIZE = 2;
    private static final int LOW_MEM_SIZE = 1;

    private static final LruCache<Integer, List<? extends ResourceBasic>> resourcesCache
            = new LruCache<>(DEFAULT_SIZE);

    private static final LruCache<Integer, List<Uri>> sUriListsData
            = new LruCache<>(DEFAULT_SIZE);

    public static final String INTENT_EXTRA_CACHE_DATA_TYPE = "INTENT_EXTRA_CACHE_DATA_TYPE";

    public enum DataType {

        UNDEFINED(-1),
        SELECTABLE_ITEM(0),
        URI(1),
        IMAGE_BROWSER(2);

        /**
         * Built once in the static block from every constant. The int values must stay unique, or
         * a later constant silently replaces an earlier one.
         */
        private static final Map<Integer, DataType> lookup = new HashMap<>();

        static {
            for (DataType s : EnumSet.allOf(DataType.class)) {
                lookup.put(s.getValue(), s);
            }
        }

        private final int value;

        DataType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Returns null for any value without a constant, for example 5.
         */
        public static DataType get(int value) {
            return lookup.get(value);
        }
    }

    /**
     * Helper Data cached.
     *
     * @param dataType DataType enum
     * @param payload  List of Basic resource
     */
    public static void putResources(DataType dataType, List<? extends ResourceBasic> payload) {
        // Keyed by the int value, so a second put with the same DataType replaces the earlier
        // list.
        resourcesCache.put(dataType.getValue(), payload);
    }

    /**
     * Remove a Helper Data cached.
     *
     * @param dataType DataType enum
     * @return List of Basic resource
     */
    public static List<? extends ResourceBasic> removeResources(DataType dataType) {
        // Hands the list over and clears the slot. It returns null if the list was never stored or
        // has already been evicted.
        return resourcesCache.remove(dataType.getValue());
    }

    /**
     * Get Helper Data cached.
     *
     * @param dataType DataType enum
     * @return List of Basic resource
     */
    public static List<? extends ResourceBasic> getResources(DataType dataType) {
        return resourcesCache.get(dataType.getValue());
    }

    /**
     * Helper Data cached.
     *
     * @param dataType DataType enum
     * @param payload  List of URIs
     */
    public static void putUriList(DataType dataType, List<Uri> payload) {
        sUriListsData.put(dataType.getValue(), payload);
    }

    public static List<Uri> removeUriList(DataType dataType) {
        return sUriListsData.remove(dataType.getValue());
    }

    public static List<Uri> getUriList(DataType dataType) {
        return sUriListsData.get(dataType.getValue());
    }

    /**
     * Call when a memory trimming request is relayed from the OS.
     * The library will "free memory" as soon as possible by reducing its cache size.
     */
    public static void onLowMemory() {
        reduceCacheSize(resourcesCache);
        reduceCacheSize(sUriListsData);
    }

    /**
     * A cache larger than one entry keeps only its most recent entry; a cache already at one entry
     * is emptied. The max size itself is never reduced, so later puts can grow it back to two.
     */
    private static void reduceCacheSize(LruCache cache) {
        if (cache.maxSize() > LOW_MEM_SIZE) {
            cache.trimToSize(LOW_MEM_SIZE);
        } else if (cache.maxSize() <= LOW_MEM_SIZE) {
            cache.evictAll();
        }
    }
}
