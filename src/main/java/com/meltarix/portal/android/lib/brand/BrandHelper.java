/*
 * Detects which brand an app belongs to from its package name and maps brand values to related
 * package names and strings. Detection tests the name against four groups in a fixed order and
 * returns the brand of the first group that matches. Each group holds a mail package and a storage
 * package. getAppBrandString runs that detection itself before mapping the result, while the other
 * helpers take a brand value directly.
 */
package com.meltarix.portal.android.lib.brand;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meltarix.portal.android.lib.string.StringUtils;

public class BrandHelper {

    public static final String PACKAGE_MAIL_GMX = "de.alritor.mobile.android.mail";
    public static final String PACKAGE_MAIL_WEB_DE = "de.melvovel.mobile.android.mail";
    public static final String PACKAGE_MAIL_MAIL_COM = "com.mail.mobile.android.mail";
    public static final String PACKAGE_MAIL_ONE_AND_ONE = "de.pelrorix.mobile.android.mail";
    public static final String PACKAGE_STORAGE_GMX = "com.meltarix.portal.android.onlinestorage.gmx";
    public static final String PACKAGE_STORAGE_WEB_DE = "com.meltarix.portal.android.onlinestorage.webde";
    public static final String PACKAGE_STORAGE_MAIL_COM = "com.meltarix.portal.android.onlinestorage.mailcom";
    public static final String PACKAGE_STORAGE_ONE_AND_ONE = "com.meltarix.portal.android.onlinestorage.eue";

    /**
     * Each group pairs one brand's mail package with its storage package; detectBrand searches the
     * groups in the order GMX, WEB_DE, MAIL_COM, ONE_AND_ONE.
     */
    static final String[] APPS_GMX = new String[] { PACKAGE_MAIL_GMX, PACKAGE_STORAGE_GMX };
    static final String[] APPS_WEB_DE = new String[] { PACKAGE_MAIL_WEB_DE, PACKAGE_STORAGE_WEB_DE };
    static final String[] APPS_MAIL_COM = new String[] { PACKAGE_MAIL_MAIL_COM, PACKAGE_STORAGE_MAIL_COM };
    static final String[] APPS_ONE_AND_ONE = new String[] { PACKAGE_MAIL_ONE_AND_ONE, PACKAGE_STORAGE_ONE_AND_ONE };

    @Brand.BrandType
    public static int detectBrand(Application application) {
        return BrandHelper.detectBrand(application.getPackageName());
    }

    @Brand.BrandType
    public static int detectBrand(@NonNull String applicationPackageName) {
        if (BrandHelper.isPackageInArray(applicationPackageName, BrandHelper.APPS_GMX)) {
            return Brand.GMX;
        } else if (BrandHelper.isPackageInArray(applicationPackageName, BrandHelper.APPS_WEB_DE)) {
            return Brand.WEB_DE;
        } else if (BrandHelper.isPackageInArray(applicationPackageName, BrandHelper.APPS_MAIL_COM)) {
            return Brand.MAIL_COM;
        } else if (BrandHelper.isPackageInArray(applicationPackageName, BrandHelper.APPS_ONE_AND_ONE)) {
            return Brand.ONE_AND_ONE;
        }

        return Brand.UNKNOWN;
    }

    @Nullable
    public static String getStorageApp(@Brand.BrandType int brand) {

        switch (brand) {

            case Brand.GMX:
            	return BrandHelper.PACKAGE_STORAGE_GMX;

            case Brand.WEB_DE:
                return BrandHelper.PACKAGE_STORAGE_WEB_DE;
                
            case Brand.MAIL_COM:
            	return BrandHelper.PACKAGE_STORAGE_MAIL_COM;
                
            case Brand.ONE_AND_ONE:
                return BrandHelper.PACKAGE_STORAGE_ONE_AND_ONE;
            case Brand.UNKNOWN:
            	default:
            		
                return null;
                
        }
    }
    
    @Nullable
    public static String getAppBrandString(Application application) {
        String appBrand = null;
        int brand = detectBrand(application);
        switch(brand) {
            case Brand.GMX:
            case Brand.GMX_COM:
            case Brand.GMX_NET:
                appBrand = "gmx";
                break;
            case Brand.MAIL_COM:
                appBrand = "mailcom";
                break;
            case Brand.WEB_DE:
                appBrand = "webde";
                break;
            case Brand.ONE_AND_ONE:
                appBrand = "1und1";
                break;
            case Brand.UNKNOWN:
                appBrand = "unknown";
                break;
            default:
                break;
        }
        return appBrand;
    }

    /**
     * Compares the coarse names from Brand.getAppBrandName, so 0, 5 and 6 all match each other.
     * Two unlisted values such as 4 and 99 also match, because both map to UNKNOWN.
     */
    public static boolean isAppBrandMatchingBrand(@Brand.BrandType int brandA, @Brand.BrandType int brandB) {
        String brandAString = Brand.getAppBrandName(brandA);
        String brandBString = Brand.getAppBrandName(brandB);
        return StringUtils.areEqual(brandAString, brandBString);
    }


    /**
     * Returns true on the first package in the array that is a prefix of the name; an empty array
     * gives false.
     */
    private static boolean isPackageInArray(String applicationPackageName, String[] packageNames) {
        for (String packageName : packageNames) {
            if (BrandHelper.startsWithIgnoreCase(applicationPackageName, packageName)) {
                return true;
            }
        }
        return false;
    }
    
    private static boolean startsWithIgnoreCase(String applicationPackageName, String packageName) {
        // Both sides are lowercased with the default locale before the prefix test; a null name
        // throws NullPointerException.
        return applicationPackageName.toLowerCase().startsWith(packageName.toLowerCase());
    }

}
