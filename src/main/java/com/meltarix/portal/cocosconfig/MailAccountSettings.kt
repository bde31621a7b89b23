/*
 * Holds four per-account flags sent as the settings property of a CoCoS account.
 */
package com.meltarix.portal.cocosconfig

class MailAccountSettings(
        val mailNotificationsEnabled: Boolean,
        val usingRestPush: Boolean,
        val defaultAccount: Boolean,
        val calDevActive: Boolean
)
