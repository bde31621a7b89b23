package com.meltarix.portal.authentication.authenticator

/**
 * Header name under which the user agent id is sent on authentication requests.
 */
private const val X_UI_UA_ID = "X-UI-UA-ID"
