/*
 * Validator kinds used as qualifier keys; FolderName is the only one.
 */
package com.meltarix.portal.android.onlinestorage.moments.validation

internal enum class TextFieldValidatorType {
    FolderName
}
