/*
 * Joins the default body and the upgrade text with one space and colors only the upgrade part, so
 * "A" and "B" give "A B" with only "B" tinted.
 */
package com.meltarix.portal.ui.maillist.view

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

fun createBodyTextColorSpan(
    defaultBodyPart: String,
    upgradeBodyText: String,
    updateSpanColor: Int,
): Spannable {
    return SpannableStringBuilder(defaultBodyPart).append(' ')
        .append(
            upgradeBodyText,
            ForegroundColorSpan(updateSpanColor),
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
}
