/*
 * Item key function that ignores its input and always returns null.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.preferences

private object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
