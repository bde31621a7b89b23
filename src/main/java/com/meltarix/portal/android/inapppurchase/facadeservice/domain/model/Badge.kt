/*
 * Wraps one text String in its own type so it isn't mixed up with other Strings.
 */
package com.meltarix.portal.android.inapppurchase.facadeservice.domain.model

/**
 * On the JVM this is usually passed as the bare String, without an extra object.
 */
@JvmInline
public value class Badge(public val text: String)
