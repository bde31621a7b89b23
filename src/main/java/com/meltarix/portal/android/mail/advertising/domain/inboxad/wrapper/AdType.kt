/*
 * Gives an ad name its own type, stored as a plain String where possible.
 */
package com.meltarix.portal.android.mail.advertising.domain.inboxad.wrapper

@JvmInline
value class AdType(val adName: String)
