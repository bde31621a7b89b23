/*
 * Defines one enum constant per mail category (general, newsletter, orders, contracts, social),
 * each carrying its notification-enabled key string in key.
 */
package com.meltarix.portal.mailcategorynotification.featureconfig

/**
 * Every key string ends with a period, so text joined directly onto key needs no extra separator.
 */
enum class MailCategoryNotificationKeys(val key: String) {
    MAIL_CATEGORY_NOTIFICATION_GENERAL_ENABLED("mail.category.notification.general.enabled."),
    MAIL_CATEGORY_NOTIFICATION_NEWSLETTER_ENABLED("mail.category.notification.newsletter.enabled."),
    MAIL_CATEGORY_NOTIFICATION_ORDERS_ENABLED("mail.category.notification.orders.enabled."),
    MAIL_CATEGORY_NOTIFICATION_CONTRACTS_ENABLED("mail.category.notification.contracts.enabled."),
    MAIL_CATEGORY_NOTIFICATION_SOCIAL_ENABLED("mail.category.notification.social.enabled.")
    ;
}
