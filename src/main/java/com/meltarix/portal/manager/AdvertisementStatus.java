/*
 * Declares the integer advertisement-status constants as a source-only annotation for marking int
 * parameters and results.
 */
package com.meltarix.portal.manager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AdvertisementStatus {

    /**
     * Values for advertisement status.
     */
    int UNKNOWN = 0;
    int SHOW_ADS = 1;
    int HIDE_ADS = 2;
}
