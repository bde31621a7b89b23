/*
 * Upper-case host name that marks internal web action URIs.
 */
package com.meltarix.portal.android.mail.ucl.factory.actions

internal const val WEB_HOST = "INTERNAL_WEB"
