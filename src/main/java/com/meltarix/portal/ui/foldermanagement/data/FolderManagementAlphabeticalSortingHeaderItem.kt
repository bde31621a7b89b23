package com.meltarix.portal.ui.foldermanagement.data

/**
 * Fixed id so the header item stays distinguishable from folder items in the list.
 */
private const val DEFAULT_ID = 127652L

/**
 * Alphabetical sorting header item object, that is used to define the list position of the alphabetical sorting
 * header.
 */
class FolderManagementAlphabeticalSortingHeaderItem : FolderManagementItem(id = DEFAULT_ID)
