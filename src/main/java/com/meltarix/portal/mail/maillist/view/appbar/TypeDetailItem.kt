/*
 * Holds a title, detail text and icon value for one item.
 */
package com.meltarix.portal.mail.maillist.view.appbar

private data class TypeDetailItem(
    val title: String,
    val detail: String,
    val icon: Int
)
