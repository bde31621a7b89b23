/*
 * Immutable row tying a widget id to account, folder and compact flag.
 */
package com.meltarix.portal.ui.appwidget.config.data

internal data class AppWidgetBackupTable(val id: Int, val accountId: Int, val folderId: Int, val isCompact: Boolean)
