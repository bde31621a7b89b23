/*
 * Declares two distinct compile-time integer codes, 100 and 110, as top-level constants.
 */
package com.meltarix.portal.android.inapppurchase

const val IAP_FACADE_ERROR = 100

const val IAP_RAW_JSON_PARSING_ERROR = 110
