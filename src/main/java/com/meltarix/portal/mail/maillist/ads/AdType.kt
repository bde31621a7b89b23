/*
 * Wraps an ad name in its own type, inlined to String where possible.
 */
package com.meltarix.portal.mail.maillist.ads

import kotlin.jvm.JvmInline

@JvmInline
internal value class AdType(val adName: String)
