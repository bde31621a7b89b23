/*
 * Base for list entries, which share only a Long id.
 */
package com.meltarix.portal.ui.foldermanagement.data

open class FolderManagementItem(open val id: Long)
