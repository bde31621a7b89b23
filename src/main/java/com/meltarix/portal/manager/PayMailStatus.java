/*
 * Source-only annotation holding the two int constants for pay-mail status.
 */
package com.meltarix.portal.manager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PayMailStatus {
    int PAY_USER = 1;
    int FREE_USER = 2;
}
