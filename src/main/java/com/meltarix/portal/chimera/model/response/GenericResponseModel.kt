/*
 * Type tags for a payload, marking a rejected or resolved outcome.
 */
package com.meltarix.portal.chimera.model.response

internal const val PAYLOAD_REJECT_TYPE = "REJECT"
internal const val PAYLOAD_RESOLVE_TYPE = "RESOLVE"
