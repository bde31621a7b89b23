/*
 * Base for link targets, holding query parameters and navigating with caller-supplied origin data.
 */
package com.meltarix.portal.android.mail.alertcenter.universal.link

import android.content.Context

abstract class UniversalLinkDestination<T>(
    val data: Map<String, String?>
) {
    abstract fun navigate(
        context: Context,
        originData: T
    )
}
