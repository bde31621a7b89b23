/*
 * Returns a copy with only listType replaced, e.g. Virtual sets "virtualfolder".
 */
@file:JvmName("AnalyticsListContextKt")

package com.meltarix.portal.android.mail.tracking2.model

fun CloudListInfo.withListContext(context: AnalyticsListContext) = copy(listType = context.value)
