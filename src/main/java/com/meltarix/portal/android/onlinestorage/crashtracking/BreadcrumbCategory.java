/*
 * Groups string constants named as breadcrumb categories in one place, so that callers reference a
 * single shared spelling of each label.
 */
package com.meltarix.portal.android.onlinestorage.crashtracking;

public class BreadcrumbCategory {

    /**
     * Private, so the class is never instantiated and the constants are reached statically only.
     */
    private BreadcrumbCategory() {
    }

    public static final String CONTEXT = "context";

    public static final String AUTOBACKUP = "autobackup";

    public static final String TIMELINE = "timeline";

    public static final String MIME_TYPE = "mime_type";

    public static final String LIFECYCLE = "lifecycle";

    public static final String ACTION = "action";

    public static final String ACLOUD_3115 = "ACLOUD-3115";

    public static final String ACLOUD_3469 = "ACLOUD-3469";

    public static final String ACLOUD_3110 = "ACLOUD-3110";

    public static final String ANDROID_AUTHENTICATOR = "ACLOUD-4382";

    public static final String TRANSFER = "transfer";

    public static final String COCOS = "cocos";

    public static final String JOBS = "jobs";
}
