/*
 * Intent extra keys that the privacy activity reads for its title and page URL.
 */
@file:JvmName("SmartInboxPrivacyActivityKt")

package com.meltarix.portal.ui.smartinbox

const val PRIVACY_TITLE = "PRIVACY_TITLE"

const val PRIVACY_URL = "PRIVACY_URL"
