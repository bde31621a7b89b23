/*
 * Value holder for one mail attachment; the icon is a theme attribute resource id, not a drawable
 * id.
 */
package com.meltarix.portal.trackandtrace

import androidx.annotation.AttrRes

data class AttachmentRepresentation(val id: Long, val fileName: String, val mailId: Long,
                                    @AttrRes val iconAttrRes: Int,
                                    val contentType: String)
