/*
 * Models a text field as its current text plus a state: Initial before any interaction, Valid, or
 * one of four Error kinds. Each Error kind carries a StringValue built from a string resource
 * holding its message. Any state exposes text, while error is available only on Error.
 */
package com.meltarix.portal.android.onlinestorage.moments.validation

import com.meltarix.portal.android.lib.string.StringValue
import com.meltarix.portal.android.onlinestorage.module.R

sealed class TextFieldValue(open val text: String) {

    data object Initial : TextFieldValue(text = "")
    data class Valid(override val text: String) : TextFieldValue(text)

    /**
     * Error is sealed, so a when over it, such as the decorator's analytics mapping, must cover
     * every kind.
     */
    sealed class Error(override val text: String, val error: StringValue) : TextFieldValue(text) {
        data class NameAlreadyInUse(override val text: String) : Error(
            text, error = StringValue.of(R.string.cloud_create_moment_text_field_err_taken_name)
        )

        data class NameInvalidFormat(override val text: String) : Error(
            text, error = StringValue.of(R.string.cloud_create_moment_text_field_err_invalid_name)
        )

        data class NameExceedsMaxLength(override val text: String) : Error(
            text, error = StringValue.of(R.string.cloud_name_too_long)
        )

        data class UnexpectedFailure(override val text: String) : Error(
            text, error = StringValue.of(R.string.cloud_unexpected_err)
        )
    }
}
