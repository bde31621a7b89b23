/*
 * Declares a marker interface for the newsletter web view's dependency component.
 */
package com.meltarix.portal.newsletter.di

interface NewsletterWebViewComponent
