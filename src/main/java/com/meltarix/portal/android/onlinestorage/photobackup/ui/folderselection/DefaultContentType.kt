/*
 * Maps every item to a null content type, ignoring its argument.
 */
package com.meltarix.portal.android.onlinestorage.photobackup.ui.folderselection

private object DefaultContentType : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? = null
}
