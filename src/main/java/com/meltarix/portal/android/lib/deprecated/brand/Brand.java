/*
 * Maps integer brand constants to name strings. GMX, GMX_NET and GMX_COM all give "GMX", and any
 * value not listed, UNKNOWN included, gives "UNKNOWN".
 */
package com.meltarix.portal.android.lib.deprecated.brand;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * DO NOT USE THIS CLASS OR ITS METHODS! <br>
 * <p/>
 * <br>
 * This class is deprecated<br>
 */

public class Brand {

    /**
     * Source-only marker for int parameters meant to hold these constants; it lists no values, so
     * the compiler accepts any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BrandType {}

    public static final int GMX = 0;
    public static final int WEB_DE = 1;
    public static final int MAIL_COM = 2;
    public static final int ONE_AND_ONE = 3;
    public static final int UNKNOWN = 4;
    public static final int GMX_NET = 5;
    public static final int GMX_COM = 6;

    public static String getName(@BrandType int type) {
        String name;
        // Example: getName(6) falls through to "GMX"; getName(42) hits the default and gives
        // "UNKNOWN".
        switch (type) {
            case GMX:
            case GMX_NET:
            case GMX_COM:
                name = "GMX";
                break;
            case WEB_DE:
                name = "WEB_DE";
                break;
            case MAIL_COM:
                name = "MAIL_COM";
                break;
            case ONE_AND_ONE:
                name = "ONE_AND_ONE";
                break;
            default:
                name = "UNKNOWN";
                break;
        }
        return name;
    }

}
