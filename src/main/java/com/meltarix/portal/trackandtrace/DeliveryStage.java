/*
 * Integer codes for a delivery's stage, from UNKNOWN at 0 up to DELIVERED at 4.
 */
package com.meltarix.portal.trackandtrace;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DeliveryStage {
    int UNKNOWN = 0;
    int INITIAL = 1;
    int SHIPPING = 2;
    int IN_DELIVERY = 3;
    int DELIVERED = 4;
}
