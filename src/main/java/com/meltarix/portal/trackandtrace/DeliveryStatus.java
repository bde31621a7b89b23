/*
 * Integer status codes from 1 to 5; unlike DeliveryStage, UNKNOWN here is 4, not 0.
 */
package com.meltarix.portal.trackandtrace;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DeliveryStatus {
    int PROGRESS = 1;
    int PROBLEM = 2;
    int INFO = 3;
    int UNKNOWN = 4;
    int SUCCESS = 5;
}
