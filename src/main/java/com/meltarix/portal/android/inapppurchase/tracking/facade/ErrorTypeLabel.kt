/*
 * Pairs each error category with the fixed string label kept in its value property.
 */
package com.meltarix.portal.android.inapppurchase.tracking.facade

internal enum class ErrorTypeLabel(val value: String) {
    LOCAL_LIST_EMPTY("local_list_empty"),
    RESPONSE_ERROR("facade_response_error"),
    MALFORMED_RESPONSE_BODY("malformed_response_body"),
    GENERAL_ERROR("general_error")
}
