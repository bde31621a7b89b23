/*
 * Results of checking a share permission PIN: valid, or why it is rejected.
 */
package com.meltarix.portal.android.onlinestorage.shares.detail;

public enum SharePermissionPinValidity {
    VALID_PIN,
    NON_ALPHANUMERIC_PIN,
    WRONG_LENGTH_PIN,
    PIN_REQUIRED
}
