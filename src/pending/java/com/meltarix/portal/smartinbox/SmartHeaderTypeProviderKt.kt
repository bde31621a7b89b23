/*
 * Maps each smart inbox header type to its MailCategoryNotificationKeys entry, and the JvmName
 * annotation fixes the Java-visible facade class as SmartHeaderTypeProviderKt.
 */
@file:JvmName("SmartHeaderTypeProviderKt")

package com.meltarix.portal.smartinbox

import com.meltarix.portal.android.mail.commons.smartinbox.SmartHeaderType
import com.meltarix.portal.mailcategorynotification.featureconfig.MailCategoryNotificationKeys

fun SmartHeaderType.toMailCategoryNotificationKey(): MailCategoryNotificationKeys? {
    return when (this) {
        SmartHeaderType.NEWSLETTER -> MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_NEWSLETTER_ENABLED
        SmartHeaderType.TNT -> MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_ORDERS_ENABLED
        SmartHeaderType.CONTRACT -> MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_CONTRACTS_ENABLED
        SmartHeaderType.SOCIAL_MEDIA -> MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_SOCIAL_ENABLED
        SmartHeaderType.IMPORTANT -> MailCategoryNotificationKeys.MAIL_CATEGORY_NOTIFICATION_GENERAL_ENABLED
        // NONE has no key and yields null. The when lists every constant without an else, so
        // adding a constant fails compilation until it is mapped here.
        SmartHeaderType.NONE -> null
    }
}
