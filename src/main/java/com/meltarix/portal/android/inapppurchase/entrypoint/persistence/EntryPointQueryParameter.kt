/*
 * Holds one key and value pair of strings that kotlinx.serialization can encode and decode.
 */
package com.meltarix.portal.android.inapppurchase.entrypoint.persistence

import kotlinx.serialization.Serializable

@Serializable
data class EntryPointQueryParameter(val key: String, val value: String)
