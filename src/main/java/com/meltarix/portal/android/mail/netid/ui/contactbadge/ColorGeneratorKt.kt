/*
 * Defines the fallback key hashed for contacts that have no address.
 */
package com.meltarix.portal.android.mail.netid.ui.contactbadge

internal const val DEFAULT_CONTACT_COLOR = "Default contact color"
