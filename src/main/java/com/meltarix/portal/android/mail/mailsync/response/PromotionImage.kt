/*
 * Immutable holder for a single promotion image string.
 */
package com.meltarix.portal.android.mail.mailsync.response

data class PromotionImage(val image: String)
