/*
 * Filters a mail list down to entries typed as plain email or email ad, keeping their original
 * order.
 */
@file:JvmName("MailViewActivityViewModelKt")

package com.meltarix.portal.mailview.ui

import com.meltarix.portal.android.mail.commons.core.Mail
import com.meltarix.portal.model.MessageType

fun List<Mail>.withoutNonEmailAds(): List<Mail> {
    val mails = mutableListOf<Mail>()
    forEach {
        // Any other type text is dropped.
        if (it.mailType in listOf(MessageType.EMAIL.text, MessageType.EMAIL_AD.text)) {
            mails.add(it)
        }
    }
    return mails
}
