/*
 * Holds the string keys used for targeting parameters such as vers, device class, operating
 * system, category, tag id and section.
 */
package com.meltarix.portal.network.constants;

public class TargetingConstants {

    public static final String TARGETING_NMA_VERSION_KEY = "vers";
    public static final String TARGETING_DEVICECLASS_KEY = "deviceclass";
    public static final String TARGETING_OS_KEY = "os";
    public static final String TARGETING_CATEGORY_KEY = "category";
    public static final String TARGETING_WPT_KEY = "wpt";
    public static final String TARGETING_TAGID_KEY = "tagid";
    public static final String TARGETING_CATEGORYTYPE_KEY = "categorytype";
    public static final String TARGETING_SECTION_KEY = "section";

    /**
     * The private constructor stops instantiation, so callers use only the static keys.
     */
    private TargetingConstants() {
        // no instance needed
    }
}
