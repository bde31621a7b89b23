/*
 * Typed keys for each value the setter extensions in this package write to the preferences, each
 * stored under the quoted string name.
 */
package com.meltarix.portal.mailview.newsletter.domain

import androidx.datastore.preferences.core.booleanKey
import androidx.datastore.preferences.core.stringKey
import androidx.datastore.preferences.core.stringSetKey

val SERVICE_ID = stringKey("serviceId")
val SOURCE_URL_PATTERN = stringKey("sourceUrlPattern")
val TARGET_URL_PATTERN = stringKey("targetUrlPattern")
/**
 * This key holds a string set, so stored sender addresses keep no duplicates.
 */
val SENDER_ADDRESSES = stringSetKey("senderAddresses")
val AUTHORIZED_URL_TEMPLATE = stringKey("authorizedUrlTemplate")
val SHARED_LOGIN_AUTHORIZED_URL_TEMPLATE = stringKey("sharedLoginAuthorizedUrlTemplate")
val FEATURE_TOGGLED = booleanKey("featureToggled")
