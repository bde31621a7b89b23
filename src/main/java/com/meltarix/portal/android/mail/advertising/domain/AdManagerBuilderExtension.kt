/*
 * Supplies suspending key-value ad targeting for an optional account and a tag.
 */
package com.meltarix.portal.android.mail.advertising.domain

interface AdManagerBuilderExtension {
    suspend fun getTargetMap(accountUuid: String?, tagId: String): Map<String, String>
}
