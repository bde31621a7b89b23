/*
 * Defines integer brand identifiers 0 to 6 and maps each of them to two string forms: a lowercase
 * key and an uppercase name.
 */
package com.meltarix.portal.android.lib.brand;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Brand {
    public static final int GMX = 0;

    public static final int WEB_DE = 1;

    public static final int MAIL_COM = 2;

    public static final int ONE_AND_ONE = 3;

    public static final int UNKNOWN = 4;

    public static final int GMX_NET = 5;

    public static final int GMX_COM = 6;



    /**
     * Only 0 to 3 are listed, so lint accepts just those at annotated parameters; SOURCE retention
     * keeps the annotation out of compiled classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({ GMX, WEB_DE, MAIL_COM, ONE_AND_ONE  })
    public @interface BrandType {

    }
    /**
     * Values 0 and 5 share one key while 6 has its own; 4 and any unlisted value yield the empty
     * string.
     */
    public static String getBrandName(@BrandType int brand) {
        switch (brand) {
            case Brand.GMX:
            case Brand.GMX_NET:
                return "gmxde";
            case Brand.WEB_DE:
                return "webde";
            case Brand.MAIL_COM:
                return "mailcom";
            case Brand.ONE_AND_ONE:
                return "oneandone";
            case Brand.GMX_COM:
                return "gmxcom";
            default:
                return "";
        }
    }
    /**
     * This mapping is coarser than getBrandName: 0, 5 and 6 collapse into one name, and 4 or any
     * unlisted value gives UNKNOWN.
     */
    public static String getAppBrandName(@BrandType int brand) {
        switch (brand) {
            case Brand.GMX:
            case Brand.GMX_NET:
            case Brand.GMX_COM:
                return "GMX";
            case Brand.WEB_DE:
                return "WEB_DE";
            case Brand.MAIL_COM:
                return "MAIL_COM";
            case Brand.ONE_AND_ONE:
                return "ONE_AND_ONE";
            default:
                return "UNKNOWN";
        }
    }
}
