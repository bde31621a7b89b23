package com.meltarix.portal.android.lib.util;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Helper class for common attribute lookups across the app.
 */
public class AttributeUtils {

    private AttributeUtils() {
    }

    /**
     * Shorthand for calling obtainStyledAttribute().getColor().
     *
     * @param context
     *         The context.
     * @param attribute
     *         The attribute whose color you want.
     * @return The color.
     */
    public static int getColorFromAttribute(Context context, int attribute) {
        // Reads the attribute from the context's current theme; 0 is returned when it is not set.
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attribute});
        int color = typedArray.getColor(0, 0);
        // The TypedArray must be recycled once read, so the value is copied out first.
        typedArray.recycle();
        return color;
    }

    /**
     * Shorthand for calling obtainStyledAttribute().getDimensionPixelSize().
     *
     * @param context
     *         The context.
     * @param attribute
     *         The attribute whose size you want.
     * @return The size.
     */
    public static int getSizeFromAttribute(Context context, int attribute) {
        TypedArray typedArray = context.obtainStyledAttributes(new int[]{attribute});
        // The dimension is converted to whole pixels for this device's density; 0 is returned when
        // the attribute is not set.
        int size = typedArray.getDimensionPixelSize(0, 0);
        typedArray.recycle();
        return size;
    }

    /**
     * Shorthand for calling obtainStyledAttribute().getResourceId() for multiple attributes.
     *
     * @param context
     *         The context.
     * @param attributes
     *         Array with the attributes whose resource ids you want.
     * @return The resource ids.
     */
    public static int[] getIdsFromMultipleAttributes(Context context, int[] attributes) {

        // The result has one slot per requested attribute, in the same order, with 0 for
        // attributes that have no resource.
        int[] ids = new int[attributes.length];

        // One TypedArray serves all attributes, and index i in it matches attributes[i].
        TypedArray typedArray = context.obtainStyledAttributes(attributes);
        for (int i = 0; i < attributes.length; i++) {
            ids[i] = typedArray.getResourceId(i, 0);
        }

        typedArray.recycle();
        return ids;
    }
}
