/*
 * Lists the billing features that can be switched on; it has one constant.
 */
package com.meltarix.portal.billing.feature;

public enum Feature {
    INAPP_PURCHASES
}
