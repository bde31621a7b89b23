/*
 * Stateless singleton ShippableRepresentation; every use shares one instance, so identity checks
 * are enough.
 */
package com.meltarix.portal.trackandtrace

object EmptyOrderRepresentation: ShippableRepresentation
