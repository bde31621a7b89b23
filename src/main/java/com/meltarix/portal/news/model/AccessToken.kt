/*
 * Wraps a single token string as a value type with data-class equality.
 */
package com.meltarix.portal.news.model

data class AccessToken(val token: String)
