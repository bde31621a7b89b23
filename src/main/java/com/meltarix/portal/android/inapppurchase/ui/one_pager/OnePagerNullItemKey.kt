/*
 * A lambda that ignores its argument and always returns null.
 */
package com.meltarix.portal.android.inapppurchase.ui.one_pager

internal object OnePagerNullItemKey : (Any?) -> Nothing? {
    override fun invoke(p1: Any?) = null
}
