/*
 * There are exactly two highlight kinds, so exhaustive `when` branches must handle both.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.model

enum class HighlightType {
    PRO,
    CONTRA,
}
