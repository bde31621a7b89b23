/*
 * Returns Initial without validating until the field first holds non-empty text. From then on
 * every change, including a change back to empty, is validated.
 */
package com.meltarix.portal.android.onlinestorage.moments.validation

internal class TextFieldStateManager(private val validator: TextFieldValidator) {

    private var hasInteracted: Boolean = false

    suspend fun onValueChange(value: String): TextFieldValue {
        if (!hasInteracted && value.isNotEmpty()) {
            hasInteracted = true
        }

        return if (hasInteracted) {
            validator.validate(value)
        } else {
            TextFieldValue.Initial
        }
    }
}
