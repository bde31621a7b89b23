/*
 * Upper-case host name that marks IAP landing-page action URIs.
 */
package com.meltarix.portal.android.mail.ucl.factory.actions

internal const val IAP_LANDING_PAGE_HOST = "IAP_LANDING_PAGE"
