/*
 * Usage bands from StorageIndicatorColorProvider: under 75%, under 95%, rest.
 */
package com.meltarix.portal.android.onlinestorage.utils.drawing

enum class StorageLevel {
    Normal,
    Moderate,
    Full;
}
