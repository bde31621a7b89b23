/*
 * Payload tags that mark a response as resolved or rejected.
 */
package com.meltarix.portal.chimera.model.response

const val PAYLOAD_RESOLVE_TYPE = "RESOLVE"
const val PAYLOAD_REJECT_TYPE = "REJECT"
