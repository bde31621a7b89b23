/*
 * Wraps one of four int codes for a navigation destination in an immutable value. The IntDef lets
 * lint flag other ints passed to the constructor or returned from getType.
 */
package com.meltarix.portal.android.onlinestorage.fragment.navigation;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class NavigationElement {
    public static final int TYPE_ROOT = 0;
    public static final int TYPE_TRASH = 1;
    public static final int TYPE_SHARES = 2;
    public static final int TYPE_PHOTOS = 3;

    private final int type;

    public NavigationElement(@Type int type) {
        this.type = type;
    }

    @Type
    public int getType() {
        return type;
    }

    /**
     * Source retention only: the check happens at build time, so at run time any int is stored
     * unchanged.
     */
    @IntDef({TYPE_ROOT, TYPE_TRASH, TYPE_SHARES, TYPE_PHOTOS})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }
}
