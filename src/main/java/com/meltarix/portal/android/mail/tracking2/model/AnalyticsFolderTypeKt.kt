/*
 * Pairs a folder with a layout, e.g. Trash shownAs Gallery builds CloudListInfo("trash",
 * "gallery"), with the folder's value first and the layout's second.
 */
@file:JvmName("AnalyticsFolderTypeKt")

package com.meltarix.portal.android.mail.tracking2.model

fun AnalyticsFolderType.shownAs(layout: AnalyticsListLayout) = CloudListInfo(value, layout.value)
