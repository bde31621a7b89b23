/*
 * Lists the two password validation errors, each carrying the string resource message shown to the
 * user.
 */
package com.meltarix.portal.android.onlinestorage.shares.settings.data

import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R

sealed class PasswordErrorState(val message: StringValue) {
    /**
     * Checked before WrongLength, so it wins when both apply.
     */
    data object NonAlphanumeric : PasswordErrorState(StringValue.of(R.string.cloud_sharing_pin_is_not_alphanumeric))
    data object WrongLength : PasswordErrorState(StringValue.of(R.string.cloud_sharing_pin_is_not_of_right_length))
}
