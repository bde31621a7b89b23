/*
 * Predicates that report which TextFieldValue variant a field holds, adding text checks for the
 * valid and initial cases.
 */
@file:JvmName("TextFieldValidatorKt")

package com.meltarix.portal.android.onlinestorage.moments.validation

import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValue.Error
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValue.Initial
import com.meltarix.portal.android.onlinestorage.moments.validation.TextFieldValue.Valid

/**
 * A Valid value with blank text, such as "  ", still returns false.
 */
internal fun TextFieldValue.isValid(): Boolean {
    return when (this) {
        is Valid -> text.isNotBlank()
        else -> false
    }
}

internal fun TextFieldValue.isError(): Boolean {
    return when (this) {
        is Error -> true
        else -> false
    }
}

/**
 * An Initial value that already has text returns false.
 */
fun TextFieldValue.isInitial() = this is Initial && text.isEmpty()
