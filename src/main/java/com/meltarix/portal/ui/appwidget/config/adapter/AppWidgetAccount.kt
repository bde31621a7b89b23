/*
 * One row of the widget account picker: the id passed on selection and the text shown.
 */
package com.meltarix.portal.ui.appwidget.config.adapter

data class AppWidgetAccount(
    val accountId: Long,
    val name: String
)
