/*
 * Three opacity levels, from full down to faint, that the IAP theme supplies.
 */
package com.meltarix.portal.android.inapppurchase.ui

class IapAlphas(
    val primary: Float = 1f,
    val secondary: Float = 0.55f,
    val tertiary: Float = 0.3f
)
