/*
 * Adds the PCL validation target and database name that PCLDownloaderFactory reads when wiring a
 * downloader.
 */
package com.meltarix.android.pcl.controller;

import com.meltarix.android.pcl.validation.CocosPCLValidationTarget;
import com.meltarix.portal.android.cocos.CocosConfiguration;

public interface CocosPCLConfiguration extends CocosConfiguration {
    CocosPCLValidationTarget getPCLValidationTarget();

    /**
     * Database name.
     * @return The database name.
     */
    String getPclDatabaseName();
}
