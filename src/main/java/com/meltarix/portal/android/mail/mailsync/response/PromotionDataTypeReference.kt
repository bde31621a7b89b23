/*
 * Lets Jackson deserialize JSON into a list of string-keyed maps.
 */
package com.meltarix.portal.android.mail.mailsync.response

import com.fasterxml.jackson.core.type.TypeReference

/**
 * Subclassing keeps the generic arguments that type erasure would otherwise drop.
 */
internal class PromotionDataTypeReference : TypeReference<List<Map<String, Any>>>()
