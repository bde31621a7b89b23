/*
 * Wraps another TextFieldValidator and returns its result unchanged, logging an analytics event
 * first when that result is an error.
 */
package com.meltarix.portal.android.onlinestorage.moments.validation

import com.meltarix.portal.android.onlinestorage.moments.create.CreateMomentAnalyticsHelper

class CreateMomentValidationDecorator(
    private val validator: TextFieldValidator,
    private val analyticsHelper: CreateMomentAnalyticsHelper
) : TextFieldValidator {

    override suspend fun validate(input: String): TextFieldValue {
        return validator.validate(input).also {
            if (it.isError()) {
                // The cast cannot fail, because isError is true only for Error subtypes.
                logAnalyticsEvent(it as TextFieldValue.Error)
            }
        }
    }

    /**
     * Only the taken-name and invalid-format errors are logged, while length and unexpected
     * failures map to Unit. Because the when is exhaustive over the sealed Error, any new subtype
     * needs a branch here.
     */
    private fun logAnalyticsEvent(output: TextFieldValue.Error) = when (output) {
        is TextFieldValue.Error.NameAlreadyInUse -> analyticsHelper.logTextFieldNameTakenExposeEvent()
        is TextFieldValue.Error.NameInvalidFormat -> analyticsHelper.logTextFieldInvalidNameExposeEvent()
        is TextFieldValue.Error.NameExceedsMaxLength -> Unit
        is TextFieldValue.Error.UnexpectedFailure -> Unit
    }
}
