/*
 * A key or content-type function that ignores its argument and always returns null.
 */
package com.meltarix.portal.android.onlinestorage.preferences.general

object NullItemKey : (Any?) -> Nothing? {
    override fun invoke(value: Any?): Nothing? = null
}
