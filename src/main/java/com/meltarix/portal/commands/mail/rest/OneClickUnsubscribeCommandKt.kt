/*
 * Constants for the one-click unsubscribe POST body and its content type.
 */
@file:JvmName("OneClickUnsubscribeCommandKt")

package com.meltarix.portal.commands.mail.rest

const val ONE_CLICK_UNSUBSCRIBE_POST_BODY = "List-Unsubscribe=One-Click"
const val FORM_URL_ENCODED_BODY_TYPE = "application/x-www-form-urlencoded"
