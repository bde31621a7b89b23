/*
 * Marks a highlight as either a success or an error entry.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.model

enum class NewHighlightType {
    SUCCESS,
    ERROR,
}
