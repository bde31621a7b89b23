/*
 * Color roles that product badges and card borders pick from.
 */
package com.meltarix.portal.android.inapppurchasenew.ui.model

enum class IapColors {
    DEFAULT,
    EVENT,
    PRIMARY,
    PREMIUM,
}
