/*
 * Compile-time string constants for two smart-action display types and two unsubscribe action
 * keys, compiled into the Java class SmartActionsResponseKt.
 */
@file:JvmName("SmartActionsResponseKt")

package com.meltarix.portal.android.mail.mailsync.response

const val DISPLAY_TYPE_SHOW = "show"
const val DISPLAY_TYPE_NEXT_BEST = "next_best"
const val ACTION_KEY_NEWSLETTER_UNSUBSCRIBE = "newsletterUnsubscribe"
const val ACTION_KEY_SOCIAL_UNSUBSCRIBE = "socialUnsubscribe"
