/*
 * Holds optional cloud list folder type, layout and list type strings.
 */
package com.meltarix.portal.android.mail.tracking2.model

data class CloudListInfo(
    val folderType: String? = null,
    val listLayout: String? = null,
    val listType: String? = null
) : AdditionalTracking2Info
