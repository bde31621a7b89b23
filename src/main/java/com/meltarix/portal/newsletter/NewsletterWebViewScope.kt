/*
 * Annotation retained at runtime, so reflection can still read it.
 */
package com.meltarix.portal.newsletter

import kotlin.annotation.AnnotationRetention

@Retention(AnnotationRetention.RUNTIME)
annotation class NewsletterWebViewScope
