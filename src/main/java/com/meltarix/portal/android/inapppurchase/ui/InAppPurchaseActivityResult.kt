/*
 * Models what the in-app purchase activity hands back to its caller as a result code plus an
 * optional Intent. Success puts the account UUID and purchased SKU into Intent extras, while each
 * error kind has only a numeric status code and no Intent. On the caller's side, fromResult turns
 * a result code and data Intent back into a typed result.
 */
package com.meltarix.portal.android.inapppurchase.ui

import android.app.Activity
import android.content.Intent

private const val KEY_ACCOUNT_UUD = "account_uuid"

private const val KEY_PURCHASED_SKU = "purchased_sku"

/**
 * Success reuses the platform RESULT_OK (-1), so it cannot clash with the positive error codes
 * below.
 */
private const val STATUS_CODE_SUCCESS = Activity.RESULT_OK

private const val STATUS_CODE_ERROR_EXCEPTION_THROWN = 10

private const val STATUS_CODE_ERROR_NO_PRODUCTS = 20

private const val STATUS_CODE_ERROR_BILLING_CLIENT_CONNECTION = 30

private const val STATUS_CODE_ERROR_UNKNOWN = -100

public sealed interface InAppPurchaseActivityResult {
    public val statusCode: Int
    public val intent: Intent?

    public data class PurchaseSuccess(
        val accountUuid: String,
        val purchasedSku: String,
    ) : InAppPurchaseActivityResult {
        override val statusCode: Int
            get() = STATUS_CODE_SUCCESS
        override val intent: Intent
            get() = Intent().apply {
                putExtra(KEY_ACCOUNT_UUD, accountUuid)
                putExtra(KEY_PURCHASED_SKU, purchasedSku)
            }
    }

    public sealed interface Error : InAppPurchaseActivityResult {
        /**
         * Errors send no data Intent, so fromResult tells them apart by code alone.
         */
        override val intent: Intent? get() = null

        public data object BillingClientConnection : Error {
            override val statusCode: Int get() = STATUS_CODE_ERROR_BILLING_CLIENT_CONNECTION
        }
        public data object ExceptionThrown : Error {
            override val statusCode: Int get() = STATUS_CODE_ERROR_EXCEPTION_THROWN
        }
        public data object NoProducts : Error {
            override val statusCode: Int get() = STATUS_CODE_ERROR_NO_PRODUCTS
        }
        public data object Unknown : Error {
            override val statusCode: Int get() = STATUS_CODE_ERROR_UNKNOWN
        }
    }

    public companion object {
        internal fun fromResult(
            resultCode: Int,
            data: Intent?,
        ): InAppPurchaseActivityResult {
            // Codes 10, 20 and 30 match the error constants above, so a code of 20 gives
            // NoProducts; any other code, including RESULT_CANCELED (0), gives Unknown.
            return when (resultCode) {
                // A success code with a null Intent or a missing extra throws
                // IllegalStateException instead of returning an error result.
                Activity.RESULT_OK,
                -> PurchaseSuccess(
                    accountUuid = checkNotNull(data) {
                        "Intent cannot be null for a successful purchase."
                    }.getStringExtra(KEY_ACCOUNT_UUD) ?: error("account_uuid extra is missing in the success intent."),
                    purchasedSku = checkNotNull(data).getStringExtra(KEY_PURCHASED_SKU) ?: error("purchased_sku extra is missing in the success intent."),
                )

                10 -> Error.ExceptionThrown
                20 -> Error.NoProducts
                30 -> Error.BillingClientConnection
                else -> Error.Unknown
            }
        }
    }
}
