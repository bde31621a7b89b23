/*
 * String constants for the required autobackup status; the private constructor blocks
 * instantiation.
 */
package com.meltarix.portal.android.onlinestorage.pcl;

public class PclRequiredStatusValues {
    public static final String AUTOBACKUP_STATUS_NONE = "none";
    public static final String AUTOBACKUP_STATUS_ENABLED = "enabled";
    public static final String AUTOBACKUP_STATUS_DISABLED = "disabled";

    private PclRequiredStatusValues() {
    }
}
