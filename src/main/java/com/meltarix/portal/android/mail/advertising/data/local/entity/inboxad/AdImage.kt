/*
 * Holds an ad image's alt text, source and size, all as strings.
 */
package com.meltarix.portal.android.mail.advertising.data.local.entity.inboxad

class AdImage(
    val alt: String,
    val src: String,
    val width: String,
    val height: String
)
