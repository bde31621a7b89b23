/*
 * Puts the given drawable on the front face of the contact badge in this holder's row binding.
 */
package com.meltarix.portal.mail.maillist.view.adapter

import android.graphics.drawable.Drawable

internal suspend fun MailListMailViewHolder.setContactBadgeDrawable(drawable: Drawable) {
    binding.contactBadge.setFrontImageDrawable(drawable)
}
