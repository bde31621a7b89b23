/*
 * Lets a host switch to the native newsletter when web loading fails.
 */
package com.meltarix.portal.newsletter.ui

interface NewsletterWebViewLoadFailureListener {

    fun fallBackToNativeNewsletter()
}
