/*
 * Shippable implementation that declares no properties or constructor parameters of its own.
 */
package com.meltarix.portal.android.mail.trackandtrace

class EmptyOrder : Shippable
