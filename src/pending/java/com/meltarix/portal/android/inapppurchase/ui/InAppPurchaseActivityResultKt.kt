/*
 * Keys and status codes for reporting a purchase outcome: -1 marks success, and each other listed
 * code marks an error.
 */
package com.meltarix.portal.android.inapppurchase.ui

internal const val KEY_ACCOUNT_UUD = "account_uuid"
internal const val KEY_PURCHASED_SKU = "purchased_sku"
internal const val STATUS_CODE_SUCCESS = -1
internal const val STATUS_CODE_ERROR_UNKNOWN = -100
internal const val STATUS_CODE_ERROR_EXCEPTION_THROWN = 10
internal const val STATUS_CODE_ERROR_NO_PRODUCTS = 20
internal const val STATUS_CODE_ERROR_BILLING_CLIENT_CONNECTION = 30
