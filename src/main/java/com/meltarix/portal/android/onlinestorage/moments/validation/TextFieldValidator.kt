/*
 * Declares the suspending validator contract and the helper predicates that classify its results.
 */
package com.meltarix.portal.android.onlinestorage.moments.validation

fun interface TextFieldValidator {
    suspend fun validate(input: String): TextFieldValue
}

internal fun TextFieldValue.isInitial(): Boolean {
    // Initial is always built with empty text, so this amounts to a type check.
    return this is TextFieldValue.Initial && this.text.isEmpty()
}

internal fun TextFieldValue.isValid(): Boolean {
    // A Valid value holding only whitespace does not count as valid.
    return this is TextFieldValue.Valid && this.text.isNotBlank()
}

internal fun TextFieldValue.isError(): Boolean {
    return this is TextFieldValue.Error
}
