/*
 * Two layouts for showing files, list or grid, with list as the default.
 */
package com.meltarix.portal.android.onlinestorage.explorer

enum class FileViewMode {

    LIST,
    GRID;

    companion object {
        val DEFAULT_VIEW_MODE = LIST
    }
}
