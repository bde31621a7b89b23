package com.meltarix.portal.android.lib.brand;

/**
 * This class contains package names of third-party apps.
 */
public class ThirdParty {

    /**
     * The Facebook public package name.
     */
    public static final String PACKAGE_FACEBOOK = "com.facebook.katana";
}
