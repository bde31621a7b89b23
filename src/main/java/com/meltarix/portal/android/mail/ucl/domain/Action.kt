/*
 * Immutable pairing of a visible label with the URI it targets.
 */
package com.meltarix.portal.android.mail.ucl.domain

data class Action(val text: String, val targetURI: String)
