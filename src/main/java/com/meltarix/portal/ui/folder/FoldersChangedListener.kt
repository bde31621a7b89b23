/*
 * Callback contract with one parameterless notification method, onFoldersChanged.
 */
package com.meltarix.portal.ui.folder

internal interface FoldersChangedListener {

    fun onFoldersChanged()
}
